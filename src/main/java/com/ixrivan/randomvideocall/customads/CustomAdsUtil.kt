/*
 * Two stateless system lookups for the ad code, each answered straight from a platform service
 * with no caching.
 */
package com.ixrivan.randomvideocall.customads

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

object CustomAdsUtil {

    /**
     * True when a network is connected.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives null, which reads as false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * The launcher Intent of an installed app, or null when it is not installed.
     */
    fun getLaunchIntent(context: Context, packageName: String): Intent? =
        context.packageManager.getLaunchIntentForPackage(packageName)
}
