/*
 * Fetches a single page URL, the first argument to execute, through
 * CustomHtmlTagsSaveJsoup.getPage into mLocationDir on a background thread. It then calls the
 * listener on the main thread with the boolean that getPage returned.
 */
package com.ixrivan.randomvideocall.appads

import android.content.Context
import android.os.AsyncTask
import android.os.Process

class CustomHtmlPageDownloading(
    val context: Context,
    private val mLocationDir: String,
    private val customHtmlListener: CustomHtmlListener
) :
    AsyncTask<String, Int, Boolean>() {
    var customHtmlTagsSaveJsoup: CustomHtmlTagsSaveJsoup

    init {
        customHtmlTagsSaveJsoup = CustomHtmlTagsSaveJsoup()
    }

    override fun doInBackground(vararg params: String?): Boolean {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY)
        // A null first argument throws IllegalStateException.
        val url = checkNotNull(params[0])
        val fileName = url.substring(url.lastIndexOf('/') + 1)
        return customHtmlTagsSaveJsoup.getPage(url, mLocationDir, fileName)
    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        if(checkNotNull(result)) {
            customHtmlListener.onPageDownloaded()
        }else {
            customHtmlListener.onPageDownloadFailed()
        }
    }
}
