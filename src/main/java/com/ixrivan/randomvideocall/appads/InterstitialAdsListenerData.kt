/*
 * Callbacks for an interstitial ad reporting loaded, failed or closed.
 */
package com.ixrivan.randomvideocall.appads

interface InterstitialAdsListenerData {
    fun onInterstitialAdsLoaded()
    fun onInterstitialAdsFailedAds()
    fun onInterstitialAdsClose()
}
