/*
 * Stores the given app-store dialog in the shared appStoreCustomAdsDialog value once its
 * interstitial reports that it has loaded. Close and failure events do nothing, so any value
 * stored before stays in place.
 */
package com.ixrivan.randomvideocall.activity

import com.ixrivan.randomvideocall.appads.AppStoreCustomAdsDialog
import com.ixrivan.randomvideocall.appads.InterstitialAdsListenerData
import com.ixrivan.randomvideocall.db.appStoreCustomAdsDialog

class AppStoreLoadingListener(private val appStoreData: AppStoreCustomAdsDialog) : InterstitialAdsListenerData {
    override fun onInterstitialAdsLoaded() {
        appStoreCustomAdsDialog = appStoreData
    }

    override fun onInterstitialAdsClose() {
    }

    override fun onInterstitialAdsFailedAds() {
    }
}
