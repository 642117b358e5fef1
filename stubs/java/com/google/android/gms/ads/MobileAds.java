// Stand-in for Google AdMob (play-services-ads) for local runs and tests: no network; an interstitial shows as opened then closed.
package com.google.android.gms.ads;

/** Keeps the request configuration; there are no ad requests to apply it to. */
public class MobileAds {
    private static RequestConfiguration requestConfiguration;

    private MobileAds() {}

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
