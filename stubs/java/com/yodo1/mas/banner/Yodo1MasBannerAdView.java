// Stand-in for the Yodo1 MAS SDK for local runs and tests: an empty view that reports loaded, without network.
package com.yodo1.mas.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty banner view; loadAd posts onBannerAdLoaded to the listener set at the time it runs. */
public class Yodo1MasBannerAdView extends FrameLayout {
    private Yodo1MasBannerAdListener listener;
    private Yodo1MasBannerAdSize adSize = Yodo1MasBannerAdSize.Banner;

    public Yodo1MasBannerAdView(Context context) { super(context); }

    public Yodo1MasBannerAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdSize(Yodo1MasBannerAdSize adSize) { this.adSize = adSize; }

    public void setAdListener(Yodo1MasBannerAdListener listener) { this.listener = listener; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onBannerAdLoaded(this);
        });
    }
}
