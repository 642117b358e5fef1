/*
 * Continues app start-up once an app-open ad is dismissed. On close it clears the activity's
 * yodo1MasAppOpenAd reference and then calls startApplication. Load, open and failure events do
 * nothing.
 */
package com.ixrivan.randomvideocall.activity

import com.yodo1.mas.appopenad.Yodo1MasAppOpenAd
import com.yodo1.mas.appopenad.Yodo1MasAppOpenAdListener
import com.yodo1.mas.error.Yodo1MasError

class RunnableAppOpenAdListener(private val activity: BaseActivity) : Yodo1MasAppOpenAdListener {
    override fun onAppOpenAdLoaded(ad: Yodo1MasAppOpenAd) {
    }

    override fun onAppOpenAdFailedToLoad(ad: Yodo1MasAppOpenAd, error: Yodo1MasError) {
    }

    override fun onAppOpenAdOpened(ad: Yodo1MasAppOpenAd) {}

    override fun onAppOpenAdFailedToOpen(ad: Yodo1MasAppOpenAd, error: Yodo1MasError) {}

    override fun onAppOpenAdClosed(ad: Yodo1MasAppOpenAd) {
        activity.yodo1MasAppOpenAd = null
        activity.startApplication()
    }
}
