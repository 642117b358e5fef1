/*
 * Rewarded-ad listener adding a no-argument onEvent hook to the inherited full-screen callbacks.
 */
package com.greedygame.core.rewarded_ad.general;

import com.greedygame.core.ad.interfaces.BaseFullScreenAdsCallback;

public interface GGRewardedAdsEventListener extends BaseFullScreenAdsCallback {
    void onEvent();
}
