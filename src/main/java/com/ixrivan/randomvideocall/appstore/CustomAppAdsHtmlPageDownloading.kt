/*
 * Downloads one URL in the background and reports the outcome: doInBackground saves the page
 * through CustomHtmlTagsSaveJsoup into the given directory. onPostExecute then calls the
 * listener's success or failure callback.
 */
package com.ixrivan.randomvideocall.appstore

import android.content.Context
import android.os.AsyncTask
import android.os.Process

class CustomAppAdsHtmlPageDownloading

/**
 * class which handles asynchronous downloading of urls contents
 */(val context: Context, private val mLocationDir: String, private val inAppAdvHtmlListener: InAppAdvHtmlListener) : AsyncTask<String, Int?, Boolean?>() {
    var inAppAdvHtmlTagsSaveJsoup = com.ixrivan.randomvideocall.appads.CustomHtmlTagsSaveJsoup()

    public override fun doInBackground(vararg params: String?): Boolean {
        // raise the priority of the downloading thread
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY)
        // Only the first argument is used; a null first argument throws IllegalStateException.
        val url = checkNotNull(params[0])
        // File name is the text after the last '/', e.g. "a/b/page.html" gives "page.html"; with
        // no '/', the whole URL is used.
        return inAppAdvHtmlTagsSaveJsoup.getPage(url, mLocationDir,
                url.substring(url.lastIndexOf('/') + 1))
    }

    public override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        // A null result throws here rather than counting as a failure.
        if (checkNotNull(result)) {
            inAppAdvHtmlListener.onPageDownloaded()
        } else {
            inAppAdvHtmlListener.onPageDownloadFailed()
        }
    }
}
