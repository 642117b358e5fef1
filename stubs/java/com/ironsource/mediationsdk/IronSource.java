// Stand-in for the IronSource mediation SDK for local runs and tests: no network; the app never loads an interstitial, so none is ever ready.
package com.ironsource.mediationsdk;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * No load call exists in the app, so isInterstitialReady is false and showInterstitial posts
 * onInterstitialAdShowFailed to the listener set at the time it runs.
 */
public class IronSource {
    private static InterstitialListener interstitialListener;

    private IronSource() {}

    public static boolean isInterstitialReady() { return false; }

    public static void showInterstitial() {
        IronSourceError error = new IronSourceError(509, "no interstitial ad loaded");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (interstitialListener != null) interstitialListener.onInterstitialAdShowFailed(error);
        });
    }

    public static void setInterstitialListener(InterstitialListener listener) { interstitialListener = listener; }
}
