// Stand-in for the Yodo1 MAS SDK for local runs and tests: an empty view that reports loaded, without network.
package com.yodo1.mas.nativeads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty native-ad view; loadAd posts onNativeAdLoaded to the listener set at the time it runs. */
public class Yodo1MasNativeAdView extends FrameLayout {
    private Yodo1MasNativeAdListener listener;

    public Yodo1MasNativeAdView(Context context) { super(context); }

    public Yodo1MasNativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** A color string such as "#ffffff", as Color.parseColor reads it. */
    public void setAdBackgroundColor(String color) { setBackgroundColor(Color.parseColor(color)); }

    public void setAdListener(Yodo1MasNativeAdListener listener) { this.listener = listener; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNativeAdLoaded(this);
        });
    }
}
