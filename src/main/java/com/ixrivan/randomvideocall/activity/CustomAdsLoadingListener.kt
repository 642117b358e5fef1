/*
 * Keeps the shared customInterstitialAds value pointing at the given ad from its load event until
 * its close event. A failed load changes nothing, so any earlier value stays.
 */
package com.ixrivan.randomvideocall.activity

import com.ixrivan.randomvideocall.appads.CustomInterstitialAds
import com.ixrivan.randomvideocall.appads.InterstitialAdsListenerData
import com.ixrivan.randomvideocall.db.customInterstitialAds

class CustomAdsLoadingListener(private val ads: CustomInterstitialAds) : InterstitialAdsListenerData {
    override fun onInterstitialAdsClose() {
        customInterstitialAds = null
    }

    override fun onInterstitialAdsFailedAds() {

    }

    override fun onInterstitialAdsLoaded() {
        customInterstitialAds = ads
    }
}
