/*
 * Realm table storing one string payload per unique integer id.
 */
package com.ixrivan.randomvideocall.db.tb

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TbAppManagement : RealmObject() {
    @PrimaryKey
    var id:Int = 0
    var data = ""
}
