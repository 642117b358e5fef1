/*
 * Runs a caller's continuation when an interstitial ends, whether it was closed or failed to open,
 * and removes the full_common record half a second later. Both paths launch on the main
 * dispatcher, so the callback runs on the UI thread.
 */
package com.ixrivan.randomvideocall.activity

import com.yodo1.mas.error.Yodo1MasError
import com.yodo1.mas.interstitial.Yodo1MasInterstitialAd
import com.yodo1.mas.interstitial.Yodo1MasInterstitialAdListener
import com.ixrivan.randomvideocall.db.deleteRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShowAdsListener(private val callback :()->Unit) : Yodo1MasInterstitialAdListener {
    override fun onInterstitialAdLoaded(ad: Yodo1MasInterstitialAd?) {

    }

    override fun onInterstitialAdFailedToLoad(ad: Yodo1MasInterstitialAd?, error: Yodo1MasError) {
    }

    override fun onInterstitialAdOpened(ad: Yodo1MasInterstitialAd?) {

    }

    override fun onInterstitialAdFailedToOpen(ad: Yodo1MasInterstitialAd?, error: Yodo1MasError) {
        // Each event builds a new CoroutineScope, so the job is not tied to any screen's
        // lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            callback()
            // The callback runs first and the deletion comes 500 ms later, for example callback at
            // t=0 and deleteRecord at t=500 ms.
            delay(500)
            deleteRecord("full_common")
        }
    }

    override fun onInterstitialAdClosed(ad: Yodo1MasInterstitialAd?) {
        // Only the close path destroys the shared interstitial instance before running the
        // continuation.
        Yodo1MasInterstitialAd.getInstance().destroy()
        CoroutineScope(Dispatchers.Main).launch {
            callback()
            delay(500)
            deleteRecord("full_common")
        }
    }
}
