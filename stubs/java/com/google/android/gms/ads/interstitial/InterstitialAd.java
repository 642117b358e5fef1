// Stand-in for Google AdMob (play-services-ads) for local runs and tests: no network; an interstitial shows as opened then closed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * show posts, to the callback set at the time each runs (callers set it right after show):
 * showed, impression, dismissed.
 */
public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    /**
     * Ignores the activity and displays nothing, where the real ad covers the activity until the
     * user closes it.
     */
    public void show(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> { if (fullScreenContentCallback != null) fullScreenContentCallback.onAdShowedFullScreenContent(); });
        main.post(() -> { if (fullScreenContentCallback != null) fullScreenContentCallback.onAdImpression(); });
        main.post(() -> { if (fullScreenContentCallback != null) fullScreenContentCallback.onAdDismissedFullScreenContent(); });
    }
}
