// Stand-in for Google AdMob (play-services-ads) for local runs and tests: no network; an interstitial shows as opened then closed.
package com.google.android.gms.ads;

/** Callers subclass it and may call super, so every method has an empty body. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {}

    public void onAdImpression() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdDismissedFullScreenContent() {}
}
