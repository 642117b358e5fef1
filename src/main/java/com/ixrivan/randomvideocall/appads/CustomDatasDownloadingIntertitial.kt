/*
 * Downloads every URL in paths into a CUSTOM folder under the app's files directory on a
 * background thread. It then tells the listener on the main thread whether all of them succeeded.
 * For each URL, downloading names the file after the last URL segment and reuses a file that
 * already exists. Otherwise it streams the response body to disk. A file is kept only when the
 * bytes written match the reported content length; any other outcome deletes it.
 */
package com.ixrivan.randomvideocall.appads

import android.content.Context
import android.os.AsyncTask
import android.os.Process
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

class CustomDatasDownloadingIntertitial(
    val context: Context,
    private val paths: ArrayList<String>,
    private val customDataListener: CustomDataListener
) : AsyncTask<String, Int, String>() {

    private fun downloading(downloadUrl: String): Boolean {
        var absolutePath = ""
        try {
            val url = URL(downloadUrl)
            val directory = File(context.filesDir.toString(), "CUSTOM")

            /*
            // Create imageDir
             */
            if (!directory.exists()) {
                directory.mkdir()
            }
            val fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1)
            val file = File(directory, fileName)
            // An existing file counts as a success without being checked, so two URLs that end in
            // the same segment share one file.
            if (file.exists()) {
                return true
            }
            absolutePath = file.absolutePath

            val httpUrlConnection = url.openConnection() as HttpURLConnection
            httpUrlConnection.requestMethod = "GET"
            httpUrlConnection.connect()
            val response = httpUrlConnection.responseCode

            // A non-200 response leaves the stream null, so an empty file is written. It then
            // fails the length check unless the reported length is 0.
            val inputStream = if (response == HttpURLConnection.HTTP_OK) {
                httpUrlConnection.inputStream
            } else {
                null
            }

            val fileLength = httpUrlConnection.contentLength
            val imageFileOutputStream: OutputStream = FileOutputStream(file)
            val buffer = ByteArray(64000)
            var total: Long = 0
            var count = 0
            try {
                if (inputStream != null) {
                    while (inputStream.read(buffer).also { count = it } > 0) {
                        total += count.toLong()
                        imageFileOutputStream.write(buffer, 0, count)
                    }
                }
            } finally {
                // Closing in finally releases the file, the stream and the connection even when a
                // read throws.
                imageFileOutputStream.close()
                inputStream?.close()
                httpUrlConnection.disconnect()
            }
            // contentLength is -1 when the length is not reported, so such a download never
            // matches and is deleted. Example: 1500 reported and 1500 read keeps the file.
            if (fileLength == total.toInt()) {
                return true
            }
            if (file.exists()) file.delete()
        } catch (e: IOException) {
            e.printStackTrace()
            val files = File(absolutePath)
            if (files.exists()) files.delete()
        } catch (e: NullPointerException) {
            e.printStackTrace()
            val files = File(absolutePath)
            if (files.exists()) files.delete()
        } catch (e: Exception) {
            e.printStackTrace()
            val files = File(absolutePath)
            if (files.exists()) files.delete()
        }

        return false
    }

    override fun doInBackground(vararg params: String): String {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY)

        val downloadedPaths = arrayListOf<String>()
        for (i in paths.indices) {
            if (downloading(paths[i])) {
                downloadedPaths.add(paths[i])
            }
        }
        // All or nothing: a single failed URL makes the whole batch "failed".
        return if (downloadedPaths.size == paths.size) {
            "done"
        } else {
            "failed"
        }

    }

    /**
     * Runs on the main thread, so the listener callbacks can touch the UI.
     */
    override fun onPostExecute(result: String?) {
        super.onPostExecute(result)
        if (result == "done") {
            customDataListener.onLoaded()
        } else {
            customDataListener.onFailedAssert()
        }
    }
}
