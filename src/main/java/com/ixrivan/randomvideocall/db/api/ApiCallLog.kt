/*
 * Stores, lists and deletes call log, friend and request rows in the Realm the caller passes.
 * Writes are insertOrUpdate transactions that print exceptions. Deletions remove all rows that
 * match a userId and swallow any exception silently. The getters return live RealmResults tied to
 * that Realm, so they are usable only on its thread and only while it stays open.
 */
package com.ixrivan.randomvideocall.db.api

import com.ixrivan.randomvideocall.db.tb.TbCallLog
import com.ixrivan.randomvideocall.db.tb.TbMyFriend
import com.ixrivan.randomvideocall.db.tb.TbRequest
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

fun callLogStore(realm: Realm, callLog: TbCallLog) {
    try {
        realm.executeTransaction { realmBase -> realmBase.insertOrUpdate(callLog) }
    } catch (se: IllegalStateException) {
        se.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Sorted on date in descending order, so index 0 holds the highest date value.
 */
fun getCallLog(realm: Realm): RealmResults<TbCallLog>? {
    return realm.where(TbCallLog::class.java).sort("date", Sort.DESCENDING).findAll()
}

fun getMyFriends(realm: Realm): RealmResults<TbMyFriend>? {
    return realm.where(TbMyFriend::class.java).findAll()
}

fun getRequest(realm: Realm): RealmResults<TbRequest>? {
    return realm.where(TbRequest::class.java).findAll()
}

fun myFriendsStore(realm: Realm, friend: TbMyFriend) {
    try {
        realm.executeTransaction { realmBase -> realmBase.insertOrUpdate(friend) }
    } catch (se: IllegalStateException) {
        se.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun requestStore(realm: Realm, request: TbRequest) {
    try {
        realm.executeTransaction { realmBase -> realmBase.insertOrUpdate(request) }
    } catch (se: IllegalStateException) {
        se.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Removes every TbCallLog row for that userId, not just one. No match deletes nothing, and
 * failures are dropped without logging.
 */
fun deleteCallLog(realm: Realm, id: String) {
    try {
        realm.executeTransaction { realmBase ->
            val callLog = realmBase.where(TbCallLog::class.java).equalTo("userId", id).findAll()
            callLog.deleteAllFromRealm()
        }
    } catch (e: Exception) {
    }
}

fun deleteMyFriends(realm: Realm, id: String) {
    try {
        realm.executeTransaction { realmBase ->
            val friends = realmBase.where(TbMyFriend::class.java).equalTo("userId", id).findAll()
            friends.deleteAllFromRealm()
        }
    } catch (e: Exception) {
    }
}

fun deleteRequestFriends(realm: Realm, id: String) {
    try {
        realm.executeTransaction { realmBase ->
            val requests = realmBase.where(TbRequest::class.java).equalTo("userId", id).findAll()
            requests.deleteAllFromRealm()
        }
    } catch (e: Exception) {
    }
}

/**
 * Returns a managed object tied to the passed Realm, or null when no friend has that userId; with
 * duplicates, the first match is returned.
 */
fun getUserInfoFromID(realm: Realm, id: String): TbMyFriend? {
    return realm.where(TbMyFriend::class.java).equalTo("userId", id).findFirst()
}
