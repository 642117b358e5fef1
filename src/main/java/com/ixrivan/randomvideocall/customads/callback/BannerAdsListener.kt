/*
 * A banner's two outcomes: it loaded, or it failed to load.
 */
package com.ixrivan.randomvideocall.customads.callback

interface BannerAdsListener {
    fun onBannerLoad()
    fun onBannerFailed()
}
