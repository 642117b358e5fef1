/*
 * Saves one TbFakeVideo in a transaction on the given Realm, replacing any row with the same
 * primary key and printing any error.
 */
package com.ixrivan.randomvideocall.db.api

import com.ixrivan.randomvideocall.db.tb.TbFakeVideo
import io.realm.Realm

fun insertIntoFakeVideo(realm: Realm, fakeVideo: TbFakeVideo) {
    try {
        realm.executeTransaction { realmBase -> realmBase.insertOrUpdate(fakeVideo) }
    } catch (se: IllegalStateException) {
        se.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
