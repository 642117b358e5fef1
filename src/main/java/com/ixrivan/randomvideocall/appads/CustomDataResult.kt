/*
 * Picks the next custom ad to show, going through the ad table in a shuffled order and skipping
 * ads whose app is already installed on the device. loadingcustomData copies the shared ad and tag
 * tables, rebuilds the shuffled order when needed, then asks mGetApk for a slot. mAdsMax is the
 * rotating cursor, and getApkCount counts skips in a row so the search stops after one full pass.
 * The result is null when the list is empty or when every ad is skipped.
 */
package com.ixrivan.randomvideocall.appads

import android.content.Context
import android.content.Intent
import com.ixrivan.randomvideocall.db.api.tbOriginalCustomAds
import com.ixrivan.randomvideocall.db.api.tbTagsAds
import com.ixrivan.randomvideocall.db.roomTags
import com.ixrivan.randomvideocall.db.tb.TbOriginalCustomAds
import java.util.Collections

var customDataResult: List<TbOriginalCustomAds> = arrayListOf<TbOriginalCustomAds>()
var mAdsMax = 0

// Shuffled order in which the custom ads are shown
lateinit var indices: ArrayList<Int>
var getApkCount = 0

fun loadingcustomData(context: Context): TbOriginalCustomAds? {
    customDataResult = tbOriginalCustomAds

    if (customDataResult.isNotEmpty()) {
        roomTags = tbTagsAds
        // indices is built from the first non-empty list, and again whenever the list's size
        // changes. Otherwise later calls reuse that same shuffled order.
        if (!::indices.isInitialized || indices.size != customDataResult.size) {
            indices = ArrayList(customDataResult.size)
            for (i in customDataResult.indices) {
                indices.add(i)
            }
            Collections.shuffle(indices)
        }
    }

    // When the list is empty, mGetApk returns -1 before it reads indices, so indices is never read
    // before it is set.
    val slot = mGetApk(context)
    var adManual: TbOriginalCustomAds? = null
    if (slot != -1) {
        adManual = customDataResult[indices[slot]]
    }
    return adManual
}

private fun mGetApk(context: Context): Int {
    if (customDataResult == null || customDataResult.isEmpty()) return -1
    if (customDataResult.isEmpty()) return -1
    // Wraps the cursor around. With 3 ads and mAdsMax at 3, this call uses slot 0.
    if (mAdsMax >= customDataResult.size)
        mAdsMax = 0
    val slot = mAdsMax
    mAdsMax++
    try {
        // Strips the store-page prefix from the install link so that only the package id is left.
        val apkPackage = customDataResult[indices[slot]].install.replace("https://play.google.com/store/apps/details?id=", "")
        // check the selected apk package is installed.
        if (apkPackage == "com.ixrivan.randomvideocall" || getLaunchIntent(context, apkPackage) != null) {
            getApkCount++
            return if (getApkCount == customDataResult.size) {
                getApkCount = 0
                -1
            } else {
                mGetApk(context)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    getApkCount = 0
    return slot
}

fun getLaunchIntent(context: Context, packageName: String): Intent? {
    return context.packageManager.getLaunchIntentForPackage(packageName)
}
