// Stand-in for the Yodo1 MAS SDK for local runs and tests: reward ads load without network, show as opened, rewarded, then closed.
package com.yodo1.mas.reward;

import com.yodo1.mas.error.Yodo1MasError;

/** A class, not an interface: the app instantiates it as Yodo1MasRewardAdListener() and overrides. */
public abstract class Yodo1MasRewardAdListener {
    public void onRewardAdLoaded(Yodo1MasRewardAd ad) {}

    public void onRewardAdFailedToLoad(Yodo1MasRewardAd ad, Yodo1MasError error) {}

    public void onRewardAdOpened(Yodo1MasRewardAd ad) {}

    public void onRewardAdFailedToOpen(Yodo1MasRewardAd ad, Yodo1MasError error) {}

    public void onRewardAdEarned(Yodo1MasRewardAd ad) {}

    public void onRewardAdClosed(Yodo1MasRewardAd ad) {}
}
