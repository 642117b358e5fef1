// Stand-in for the Yodo1 MAS SDK for local runs and tests: reward ads load without network, show as opened, rewarded, then closed.
package com.yodo1.mas.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yodo1.mas.error.Yodo1MasError;

/**
 * The shared reward ad. Every callback is posted to the main looper and goes to the listener set
 * at the time it runs. Nothing is paid or billed.
 */
public class Yodo1MasRewardAd {
    private static final Yodo1MasRewardAd INSTANCE = new Yodo1MasRewardAd();

    private Yodo1MasRewardAdListener listener;
    private boolean loaded;

    public static Yodo1MasRewardAd getInstance() { return INSTANCE; }

    public void setAdListener(Yodo1MasRewardAdListener listener) { this.listener = listener; }

    public boolean isLoaded() { return loaded; }

    /** Succeeds at once, without network: isLoaded turns true and onRewardAdLoaded is posted. */
    public void loadAd(Activity activity) {
        loaded = true;
        post(() -> { if (listener != null) listener.onRewardAdLoaded(this); });
    }

    /** Shows the loaded ad (used up by this): opened, earned, closed. Without one: failed to open. */
    public void showAd(Activity activity) {
        if (!loaded) {
            Yodo1MasError error = new Yodo1MasError(-1, "no reward ad loaded");
            post(() -> { if (listener != null) listener.onRewardAdFailedToOpen(this, error); });
            return;
        }
        loaded = false;
        post(() -> { if (listener != null) listener.onRewardAdOpened(this); });
        post(() -> { if (listener != null) listener.onRewardAdEarned(this); });
        post(() -> { if (listener != null) listener.onRewardAdClosed(this); });
    }

    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
