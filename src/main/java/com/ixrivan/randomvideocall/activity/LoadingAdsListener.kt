/*
 * Listens to interstitial ad events but reacts to none of them. Every load, failure, open and
 * close callback has an empty body, so passing this listener only fills the listener slot.
 */
package com.ixrivan.randomvideocall.activity

import com.yodo1.mas.error.Yodo1MasError
import com.yodo1.mas.interstitial.Yodo1MasInterstitialAd
import com.yodo1.mas.interstitial.Yodo1MasInterstitialAdListener

class LoadingAdsListener : Yodo1MasInterstitialAdListener {
    override fun onInterstitialAdLoaded(ad: Yodo1MasInterstitialAd?) {

    }

    override fun onInterstitialAdFailedToLoad(ad: Yodo1MasInterstitialAd?, error: Yodo1MasError) {

    }

    override fun onInterstitialAdOpened(ad: Yodo1MasInterstitialAd?) {

    }

    override fun onInterstitialAdFailedToOpen(ad: Yodo1MasInterstitialAd?, error: Yodo1MasError) {

    }

    override fun onInterstitialAdClosed(ad: Yodo1MasInterstitialAd?) {

    }
}
