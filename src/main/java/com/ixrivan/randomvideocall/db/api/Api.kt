/*
 * Wraps Realm reads and writes for app settings, custom ads, tags and fake videos. The writers run
 * insertOrUpdate inside executeTransaction on the caller's Realm and print exceptions instead of
 * passing them on. Readers that open the default instance themselves close it in finally and
 * return detached copies from copyFromRealm, so the results stay usable after the close.
 * getVideoData and the settings lookups use the Realm passed in and leave closing to the caller.
 * Settings are TbAppManagement rows keyed by an integer id with a string data field.
 */
package com.ixrivan.randomvideocall.db.api

import com.ixrivan.randomvideocall.db.tb.TbAppManagement
import com.ixrivan.randomvideocall.db.tb.TbCustomAds
import com.ixrivan.randomvideocall.db.tb.TbFakeVideo
import com.ixrivan.randomvideocall.db.tb.TbOriginalCustomAds
import com.ixrivan.randomvideocall.db.tb.TbTags
import io.realm.Realm

/**
 * Top-level mutable list shared by any caller in the process; nothing in this file fills it.
 */
var arrayListSpecialCall = ArrayList<TbFakeVideo>()

/**
 * Removes every TbOriginalCustomAds row in one transaction; on failure the rows stay and the
 * exception is only printed.
 */
fun deleteTableOriginalCustomAds(realm: Realm) {
    try {
        realm.executeTransaction { realmBase -> realmBase.delete(TbOriginalCustomAds::class.java) }
    } catch (se: IllegalStateException) {
        se.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Returns only rows whose enable equals 1. If the query throws, the list comes back empty instead
 * of an exception being raised.
 */
fun getTbCustomAds(): ArrayList<TbCustomAds> {
    val tbCustomAds = ArrayList<TbCustomAds>()
    val realm = Realm.getDefaultInstance()
    try {
        tbCustomAds.addAll(realm.copyFromRealm(realm.where(TbCustomAds::class.java).equalTo("enable", 1).findAll()))
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        realm.close()
    }

    return tbCustomAds
}

fun getTbOriginalCustomAds(): ArrayList<TbOriginalCustomAds> {
    val originalCustomAds = ArrayList<TbOriginalCustomAds>()
    val realm = Realm.getDefaultInstance()
    try {
        originalCustomAds.addAll(realm.copyFromRealm(realm.where(TbOriginalCustomAds::class.java).equalTo("enable", 1).findAll()))
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        realm.close()
    }

    return originalCustomAds
}

/**
 * Unlike the ad getters, this applies no enable filter, so every tag row is returned.
 */
fun getTbTagsAds(): ArrayList<TbTags> {
    val tags = ArrayList<TbTags>()
    val realm = Realm.getDefaultInstance()
    try {
        tags.addAll(realm.copyFromRealm(realm.where(TbTags::class.java).findAll()))
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        realm.close()
    }

    return tags
}

/**
 * Copies enabled videos out of the caller's Realm and leaves it open; the caller owns closing it.
 */
fun getVideoData(realm: Realm): ArrayList<TbFakeVideo> {
    val tbFakeVideo = ArrayList<TbFakeVideo>()
    try {
        tbFakeVideo.addAll(realm.copyFromRealm(realm.where(TbFakeVideo::class.java).equalTo("enable", 1).findAll()))
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return tbFakeVideo
}

/**
 * insertOrUpdate overwrites a row with the same primary key, so saving one setting id twice keeps
 * only the latest data.
 */
fun insertIntoTableAppSetUp(realm: Realm, appManagement: TbAppManagement) {
    try {
        realm.executeTransaction { realmBase -> realmBase.insertOrUpdate(appManagement) }
    } catch (se: IllegalStateException) {
        se.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun insertIntoTableOriginalCustomAds(realm: Realm, customAds: TbOriginalCustomAds) {
    try {
        realm.executeTransaction { realmBase -> realmBase.insertOrUpdate(customAds) }
    } catch (se: IllegalStateException) {
        se.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun insertIntoTableTbCustomAds(realm: Realm, customAds: TbCustomAds) {
    try {
        realm.executeTransaction { realmBase -> realmBase.insertOrUpdate(customAds) }
    } catch (se: IllegalStateException) {
        se.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun insertIntoTableTbTags(realm: Realm, tbTags: TbTags) {
    try {
        realm.executeTransaction { realmBase -> realmBase.insertOrUpdate(tbTags) }
    } catch (se: IllegalStateException) {
        se.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Setting 14 counts as enabled only when its data is exactly "1".
 */
fun isGameEnable(): Boolean {
    val realm = Realm.getDefaultInstance()
    try {
        val appManagement = realm.where(TbAppManagement::class.java).equalTo("id", 14).findFirst()
        // toString turns a missing row or null data into the text "null", which is why the check
        // below compares against that string. Data such as "0" or "2" falls through to false.
        val data = appManagement?.data.toString()

        if (data == "null" || data == "NO_DATA_FOUND") {
            return false
        } else if (data == "1") {
            return true
        }

    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // finally closes the instance even after the early returns above.
        realm.close()
    }
    return false
}

/**
 * Reads setting 27. parseBoolean is true only for "true" in any case, so a missing row, "1" or
 * "yes" all give false.
 */
fun privacyPolicyAccept(realm: Realm): Boolean {
    var data = "false"
    try {
        val appManagement = realm.where(TbAppManagement::class.java).equalTo("id", 27).findFirst()
        data = appManagement?.data ?: "false"
    } catch (se: IllegalStateException) {
        se.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return java.lang.Boolean.parseBoolean(data)
}

/**
 * Returns "NO_DATA_FOUND" when the id has no row, when the stored data is null, or when the query
 * throws. This is the same marker that isGameEnable checks for.
 */
fun retrieveTableAppSetUp(realm: Realm, id: Int?): String {
    var data = "NO_DATA_FOUND"
    try {
        val appManagement = realm.where(TbAppManagement::class.java).equalTo("id", id).findFirst()
        data = appManagement?.data ?: "NO_DATA_FOUND"
    } catch (se: IllegalStateException) {
        se.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return data
}
