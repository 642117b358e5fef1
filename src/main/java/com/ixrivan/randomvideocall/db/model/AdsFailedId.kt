/*
 * Realm entity for placement fields, where the primary key id allows one row per id.
 */
package com.ixrivan.randomvideocall.db.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class AdsFailedId : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var placementId: String = ""
    var placement: String = ""
    var placementName: String = ""
}
