/*
 * Loads a Yodo1 MAS rewarded ad for the current activity and shows it as soon as it loads. Coins
 * are added through callPlusCoin only on the earned event. call runs when the ad closes or when it
 * fails to load or open. The listener is set on the shared singleton before loadAd, so events from
 * that load reach it.
 */
package com.ixrivan.randomvideocall.liveCoins

import android.app.Activity
import com.ixrivan.randomvideocall.db.PLUS_COIN_VALUE
import com.yodo1.mas.error.Yodo1MasError
import com.yodo1.mas.reward.Yodo1MasRewardAd
import com.yodo1.mas.reward.Yodo1MasRewardAdListener

fun Activity.loadRewards(
    call: () -> Unit
) {

    Yodo1MasRewardAd.getInstance().setAdListener(
        object : Yodo1MasRewardAdListener() {

            override fun onRewardAdLoaded(ad: Yodo1MasRewardAd?) {
                // The ad is shown only when the delivered instance reports itself loaded;
                // otherwise nothing runs and call is not invoked.
                if (ad != null && ad.isLoaded) {
                    ad.showAd(this@loadRewards)
                }
            }

            override fun onRewardAdFailedToLoad(
                ad: Yodo1MasRewardAd?,
                error: Yodo1MasError
            ) {

                "onRewardAdFailedToLoad: --------" + error.message

                call()

            }

            override fun onRewardAdFailedToOpen(
                ad: Yodo1MasRewardAd?,
                error: Yodo1MasError
            ) {

                "onRewardAdFailedToOpen: -------- " + error.message

                call()

            }

            override fun onRewardAdOpened(ad: Yodo1MasRewardAd?) {
            }

            // Coins are granted only once the reward is earned, not when the ad opens.
            override fun onRewardAdEarned(ad: Yodo1MasRewardAd?) {
                this@loadRewards.callPlusCoin(PLUS_COIN_VALUE, "yodo") {

                }
            }

            override fun onRewardAdClosed(ad: Yodo1MasRewardAd?) {
                call()
            }

        })

    Yodo1MasRewardAd.getInstance().loadAd(this)

}
