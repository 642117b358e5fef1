/*
 * Callback pair that a page download task uses to report success or failure.
 */
package com.ixrivan.randomvideocall.appads

interface CustomHtmlListener {
    fun onPageDownloaded()
    fun onPageDownloadFailed()

}
