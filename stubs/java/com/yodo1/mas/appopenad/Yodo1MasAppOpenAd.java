// Stand-in for the Yodo1 MAS SDK for local runs and tests: ads load without network, show as opened then closed.
package com.yodo1.mas.appopenad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yodo1.mas.error.Yodo1MasError;

/**
 * The shared app-open ad. Every callback is posted to the main looper and goes to the listener
 * set at the time it runs.
 */
public class Yodo1MasAppOpenAd {
    private static final Yodo1MasAppOpenAd INSTANCE = new Yodo1MasAppOpenAd();

    private Yodo1MasAppOpenAdListener listener;
    private boolean loaded;

    public static Yodo1MasAppOpenAd getInstance() { return INSTANCE; }

    public void setAdListener(Yodo1MasAppOpenAdListener listener) { this.listener = listener; }

    public boolean isLoaded() { return loaded; }

    /** Succeeds at once, without network: isLoaded turns true and onAppOpenAdLoaded is posted. */
    public void loadAd(Activity activity) {
        loaded = true;
        post(() -> { if (listener != null) listener.onAppOpenAdLoaded(this); });
    }

    /** Shows the loaded ad (used up by this): opened, then closed. Without one: failed to open. */
    public void showAd(Activity activity) {
        if (!loaded) {
            Yodo1MasError error = new Yodo1MasError(-1, "no app open ad loaded");
            post(() -> { if (listener != null) listener.onAppOpenAdFailedToOpen(this, error); });
            return;
        }
        loaded = false;
        post(() -> { if (listener != null) listener.onAppOpenAdOpened(this); });
        post(() -> { if (listener != null) listener.onAppOpenAdClosed(this); });
    }

    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
