package com.greedygame.core.adview.general;

import com.greedygame.core.ad.interfaces.BaseAdLoadCallback;
import com.greedygame.core.models.general.AdErrors;

import org.jetbrains.annotations.NotNull;

/**
 * Load and display events for an AdView. onAdLoadFailed is redeclared here to require a non-null
 * AdErrors.
 */
public interface AdLoadCallback extends BaseAdLoadCallback {
    /**
     * When the UII is opened on top of the AdView
     */
    void onUiiOpened();
    /**
     * When the UII tied to the adview closes
     */
    void onUiiClosed();
    /**
     * When the Ad is loaded and ready to be shown
     */
    void onAdLoaded();
    /**
     * Notifies when the AdView is ready for refresh.
     */
    void onReadyForRefresh();

    /**
     * Callback to notify if the ad load has been failed
     */
    @Override
    void onAdLoadFailed(@NotNull AdErrors error);
}
