/*
 * Realm table mapping each unique id to a filename and an integer enable flag.
 */
package com.ixrivan.randomvideocall.db.tb

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TbFakeVideo : RealmObject() {
    @PrimaryKey
    var id:String = ""
    var filename:String = ""
    var enable = 0
}
