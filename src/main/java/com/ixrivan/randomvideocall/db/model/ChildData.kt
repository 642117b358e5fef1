/*
 * Realm entity with one row per versionId, holding ad fields and an integer enable flag.
 */
package com.ixrivan.randomvideocall.db.model

import androidx.annotation.Keep
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class ChildData : RealmObject() {

    @PrimaryKey
    var versionId: String = ""
    var adToken: String = ""
    var adKeyword: String = ""
    var enable: Int = 0
}
