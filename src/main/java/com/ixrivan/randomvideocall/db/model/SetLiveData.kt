/*
 * Realm helpers for Version rows. getLiveAdsData returns the first row whose admName matches and
 * whose enable equals 1, or null if none does. setLiveData inserts or updates one row, printing
 * and swallowing failures.
 */
package com.ixrivan.randomvideocall.db.model

import io.realm.Realm
import io.realm.RealmResults

fun getLiveAdsData(realm: Realm, admName: String): Version? {
    return realm.where(Version::class.java).equalTo("admName", admName).and()
        .equalTo("enable", 1).findFirst()
}

fun setLiveData(realm: Realm, data: Version) {
    try {
        realm.executeTransaction { realmBase: Realm -> realmBase.insertOrUpdate(data) }
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Returns live results tied to this realm rather than copies, so they become invalid once it
 * closes.
 */
fun getLiveAds(realm: Realm): RealmResults<Version>? {
    return realm.where(Version::class.java).findAll()
}
