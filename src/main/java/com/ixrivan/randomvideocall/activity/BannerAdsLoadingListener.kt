/*
 * Places each loaded banner view into the given layout and removes whatever the layout held
 * before. Close, open and failure events do nothing.
 */
package com.ixrivan.randomvideocall.activity

import android.widget.LinearLayout
import com.yodo1.mas.banner.Yodo1MasBannerAdListener
import com.yodo1.mas.banner.Yodo1MasBannerAdView
import com.yodo1.mas.error.Yodo1MasError

class BannerAdsLoadingListener(private val layout: LinearLayout) : Yodo1MasBannerAdListener {
    override fun onBannerAdLoaded(yodo1MasBannerAdView: Yodo1MasBannerAdView?) {
        // Clearing first keeps a reloaded banner from stacking next to the previous one, so the
        // layout holds only the newest banner.
        if (layout.childCount > 0) {
            layout.removeAllViews()
        }
        layout.addView(yodo1MasBannerAdView)
    }

    override fun onBannerAdClosed(yodo1MasBannerAdView: Yodo1MasBannerAdView?) {

    }

    override fun onBannerAdFailedToLoad(yodo1MasBannerAdView: Yodo1MasBannerAdView?, error: Yodo1MasError) {
    }

    override fun onBannerAdFailedToOpen(yodo1MasBannerAdView: Yodo1MasBannerAdView?, error: Yodo1MasError) {
    }


    override fun onBannerAdOpened(yodo1MasBannerAdView: Yodo1MasBannerAdView?) {
    }
}
