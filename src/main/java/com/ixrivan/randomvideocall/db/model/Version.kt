/*
 * Realm record for a version entry, keyed by admName, holding a RealmList of ChildData children.
 */
package com.ixrivan.randomvideocall.db.model

import androidx.annotation.Keep
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Keep
open class Version : RealmObject() {

    var count = ""

    @PrimaryKey
    var admName = ""
    var enable = 0

    var adChield = RealmList<ChildData>()

    var versionId = ""
}
