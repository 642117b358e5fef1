// Stand-in for the Yodo1 MAS SDK for local runs and tests: ads load without network, show as opened then closed.
package com.yodo1.mas.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yodo1.mas.error.Yodo1MasError;

/**
 * The shared interstitial. Every callback is posted to the main looper and goes to the listener
 * set at the time it runs (callers often set the listener right after showAd or loadAd).
 */
public class Yodo1MasInterstitialAd {
    private static final Yodo1MasInterstitialAd INSTANCE = new Yodo1MasInterstitialAd();

    private Yodo1MasInterstitialAdListener listener;
    private boolean loaded;

    public static Yodo1MasInterstitialAd getInstance() { return INSTANCE; }

    public void setAdListener(Yodo1MasInterstitialAdListener listener) { this.listener = listener; }

    public boolean isLoaded() { return loaded; }

    /** Succeeds at once, without network: isLoaded turns true and onInterstitialAdLoaded is posted. */
    public void loadAd(Activity activity) {
        loaded = true;
        post(() -> { if (listener != null) listener.onInterstitialAdLoaded(this); });
    }

    /** Shows the loaded ad (used up by this): opened, then closed. Without one: failed to open. */
    public void showAd(Activity activity) {
        if (!loaded) {
            Yodo1MasError error = new Yodo1MasError(-1, "no interstitial ad loaded");
            post(() -> { if (listener != null) listener.onInterstitialAdFailedToOpen(this, error); });
            return;
        }
        loaded = false;
        post(() -> { if (listener != null) listener.onInterstitialAdOpened(this); });
        post(() -> { if (listener != null) listener.onInterstitialAdClosed(this); });
    }

    public void destroy() { loaded = false; }

    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
