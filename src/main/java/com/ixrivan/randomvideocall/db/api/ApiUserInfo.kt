/*
 * Reads, writes and deletes TbUserInfo rows in Realm. deleteRecordUserInfo opens its own default
 * instance and closes it. The other two helpers use the caller's Realm and leave closing it to the
 * caller. Every exception is printed and swallowed, so callers get no error signal.
 */
package com.ixrivan.randomvideocall.db.api

import com.ixrivan.randomvideocall.db.tb.TbUserInfo
import io.realm.Realm
import io.realm.RealmResults

fun deleteRecordUserInfo(userId: String) {
    // This instance is closed in finally, so it is released even when the transaction throws.
    val realm = Realm.getDefaultInstance()
    try {
        realm.executeTransaction { realmBase: Realm ->
            val result: RealmResults<TbUserInfo> = realm.where(
                TbUserInfo::class.java
            ).equalTo("userId", userId).findAll()
            result.deleteAllFromRealm()
        }
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        realm.close()
    }
}

fun retrieveUserInfoStore(realm: Realm): ArrayList<TbUserInfo> {
    val list = ArrayList<TbUserInfo>()
    try {
        val result: RealmResults<TbUserInfo> = realm.where(
            TbUserInfo::class.java
        ).findAll()
        // copyFromRealm detaches the rows, so the list stays usable after the caller closes the
        // realm. If any exception occurs, the list comes back empty.
        list.addAll(realm.copyFromRealm(result))
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return list
}

fun userInfoStore(realm: Realm, userInfo: TbUserInfo) {
    try {
        realm.executeTransaction { realmBase: Realm -> realmBase.insertOrUpdate(userInfo) }
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
