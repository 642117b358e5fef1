/*
 * Realm table of ad entries keyed by id, with display text, image fields and an enable flag.
 */
package com.ixrivan.randomvideocall.db.tb

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TbCustomAds : RealmObject() {
    @PrimaryKey
    var id:String = ""
    var icon = ""
    var banner = ""
    var adsTitle = ""
    var adsDesc = ""
    var install = ""
    var enable = 0
    var color = ""
}
