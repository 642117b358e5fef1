/*
 * Shows a loaded native ad view in the given layout, replacing its earlier children. If loading
 * fails, it asks the activity to load from the waterfall data for the same ad name into the same
 * layout.
 */
package com.ixrivan.randomvideocall.activity

import android.widget.LinearLayout
import com.ixrivan.randomvideocall.db.adsWaterFallData
import com.yodo1.mas.error.Yodo1MasError
import com.yodo1.mas.nativeads.Yodo1MasNativeAdListener
import com.yodo1.mas.nativeads.Yodo1MasNativeAdView

class LoadingAdsNativeListener(private val layout: LinearLayout, private val activity: BaseActivity, private val adsName: String) : Yodo1MasNativeAdListener {
    override fun onNativeAdLoaded(nativeAdView: Yodo1MasNativeAdView?) {
        // Removing the old views first leaves only one native ad in the layout.
        layout.removeAllViews()
        layout.addView(nativeAdView)
    }

    override fun onNativeAdFailedToLoad(nativeAdView: Yodo1MasNativeAdView?, error: Yodo1MasError) {
        // Fall back to the next entry of the ads waterfall
        activity.loadingAdsNative(adsWaterFallData(adsName), adsName, layout)
    }
}
