/*
 * Realm table of friend entries, keyed by userId so each user is stored at most once.
 */
package com.ixrivan.randomvideocall.db.tb

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TbMyFriend : RealmObject() {
    @PrimaryKey
    var userId:String = ""
    var name = ""
    var profile = ""
    var gender = 0
    var token= ""
    var type= 0

}
