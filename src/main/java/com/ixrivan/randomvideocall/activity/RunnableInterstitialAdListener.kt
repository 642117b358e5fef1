/*
 * Continues app start-up after an interstitial is dismissed. On close it destroys the shared
 * Yodo1MasInterstitialAd instance and then calls the activity's startApplication. Every other
 * event, including both failure cases, has an empty body.
 */
package com.ixrivan.randomvideocall.activity

import com.yodo1.mas.error.Yodo1MasError
import com.yodo1.mas.interstitial.Yodo1MasInterstitialAd
import com.yodo1.mas.interstitial.Yodo1MasInterstitialAdListener

class RunnableInterstitialAdListener(private val activity: BaseActivity) : Yodo1MasInterstitialAdListener {
    override fun onInterstitialAdLoaded(ad: Yodo1MasInterstitialAd?) {

    }

    override fun onInterstitialAdFailedToLoad(ad: Yodo1MasInterstitialAd?, error: Yodo1MasError) {
    }

    override fun onInterstitialAdOpened(ad: Yodo1MasInterstitialAd?) {

    }

    override fun onInterstitialAdFailedToOpen(ad: Yodo1MasInterstitialAd?, error: Yodo1MasError) {

    }

    override fun onInterstitialAdClosed(ad: Yodo1MasInterstitialAd?) {
        // The shared instance is released before startApplication runs.
        Yodo1MasInterstitialAd.getInstance().destroy()
        activity.startApplication()
    }
}
