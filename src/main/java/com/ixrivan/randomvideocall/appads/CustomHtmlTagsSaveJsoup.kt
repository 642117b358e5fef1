/*
 * Downloads a page with Jsoup, saves each locally referenced image and then the page. I/O and
 * bad-URL errors are reported as false instead of being thrown. The network calls block, so
 * getPage must run off the main thread.
 */
package com.ixrivan.randomvideocall.appads

import org.jsoup.Jsoup
import java.io.File
import java.io.IOException

/**
 * Saves a page as dir/fileName, with its relative images beside it under their own paths, since
 * callers load the page with the base URL file://dir/. The page is written last, so it exists
 * only when all of it was saved.
 */
class CustomHtmlTagsSaveJsoup {

    fun getPage(url: String, dir: String, fileName: String): Boolean {
        return try {
            val directory = File(dir)
            directory.mkdirs()
            val doc = Jsoup.connect(url).get()
            for (img in doc.select("img[src]")) {
                val src = img.attr("src")
                if (src.isBlank() || src.contains("http") || src.startsWith("data:")) continue
                val image = File(directory, src)
                image.parentFile?.mkdirs()
                // absUrl resolves src against the page URL, e.g. src img/a.png is fetched from the
                // page's folder and saved as dir/img/a.png. maxBodySize(0) lifts Jsoup's size cap.
                image.writeBytes(
                    Jsoup.connect(img.absUrl("src")).ignoreContentType(true).maxBodySize(0).execute().bodyAsBytes()
                )
            }
            File(directory, fileName).writeText(doc.outerHtml(), Charsets.UTF_8)
            true
        } catch (e: IOException) {
            // A failure after some images were written leaves them on disk without the page.
            e.printStackTrace()
            false
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }
}
