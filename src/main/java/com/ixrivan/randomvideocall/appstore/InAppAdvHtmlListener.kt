/*
 * Tells a caller whether the ad page download finished or failed.
 */
package com.ixrivan.randomvideocall.appstore

/**
 * Both callbacks arrive on the main thread via onPostExecute.
 */
interface InAppAdvHtmlListener {
    fun onPageDownloaded()
    fun onPageDownloadFailed()
}
