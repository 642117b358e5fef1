/*
 * Realm table of call log entries, each keyed by a unique id and holding caller details plus call
 * metadata.
 */
package com.ixrivan.randomvideocall.db.tb

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TbCallLog : RealmObject() {
    @PrimaryKey
    var id:String = ""
    var userId:String = ""
    var name:String = ""
    var profile:String = ""
    var type:Int = 0
    var status:Int = 0
    var gender:Int = 0
    var token:String = ""
    var duration:String = ""
    var date:String = ""
}
