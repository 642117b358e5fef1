/*
 * Builds and shows a full-screen promotional page inside a dialog, using a locally cached HTML
 * template that is filled with shuffled entries from tbOriginalCustomAds. setCustomAdsData turns
 * each entry into a PromotionTagsValue of jsoup selectors, attribute names and values, and appends
 * it to adsDataArray. initView and onViewCreated parse the cached page, apply every entry to the
 * document and hand the result to the WebView. If the template is not yet cached,
 * CustomAppAdsHtmlPageDownloading fetches it into the app_custom directory first. Outcomes go to
 * adsListener as loaded, failed or closed.
 */
package com.ixrivan.randomvideocall.appads

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.fragment.app.DialogFragment

import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.appstore.CustomAppAdsHtmlPageDownloading
import com.ixrivan.randomvideocall.appstore.InAppAdvHtmlListener
import com.ixrivan.randomvideocall.databinding.AppstoreIntertitialBinding
import com.ixrivan.randomvideocall.db.APPSTORELINK
import com.ixrivan.randomvideocall.db.api.tbOriginalCustomAds

import java.io.File
import java.io.IOException
import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.safety.Safelist

/**
 * Dialog whose only content is one WebView; it depends on adsListener being set before any loading
 * method runs, otherwise every outcome is silently dropped.
 */
class AppStoreCustomAdsDialog : DialogFragment() {
    private lateinit var appstoreIntertitialBinding: AppstoreIntertitialBinding

    /**
     * Slots to write into the HTML template, filled by setCustomAdsData and read by the apply
     * loops; every rendering path replaces it with an empty list first, because setCustomAdsData
     * only appends.
     */
    private var adsDataArray: ArrayList<PromotionTagsValue> = arrayListOf()
    /**
     * Receives loaded, failed and closed events; every call site uses a safe call, so a null
     * listener just skips notifications.
     */
    var adsListener: InterstitialAdsListenerData? = null

    /**
     * Renders the page either from the cached file at once or after downloading it, and calls
     * listener.OnLoaded only when the WebView has actually been given the HTML; on any failure
     * adsListener is told instead and OnLoaded is not called.
     */
    fun initView(context: Context, listener: AppStoreLoaded) {

        // Reset so setCustomAdsData, which appends, starts from an empty slot list for this
        // render.
        adsDataArray = arrayListOf()

        // Cache directory under internal storage; mkdirs is a no-op when it already exists, so
        // repeated calls are harmless.
        val appCustom = File(context.filesDir.toString(), "app_custom")
        appCustom.mkdirs()

        // The cached file is named after the last path segment of APPSTORELINK, e.g. a link ending
        // in "/promo/index.html" maps to app_custom/index.html; a link with no slash keeps the
        // whole string, since lastIndexOf returns -1 and substring starts at 0.
        val fileName = APPSTORELINK.substring(APPSTORELINK.lastIndexOf('/') + 1)


        // Cache hit: render synchronously on the calling thread, which must therefore be the main
        // thread because the WebView is touched below.
        if (File(appCustom.toString() + File.separator + fileName).exists()) {
            try {

                val dataDownloadPath = File(context.filesDir.toString(), "app_custom").toString()
                val pageName: String = APPSTORELINK.substring(APPSTORELINK.lastIndexOf('/') + 1)
                val htmlFile = dataDownloadPath + File.separator + pageName

                val doc: Document
                try {
                    // Reading a missing or unreadable file throws IOException, which is reported
                    // below as a failed ad.
                    doc = Jsoup.parse(File(htmlFile), "utf-8")

                    // Must run before the loop, because the loop reads the adsDataArray that this
                    // call fills.
                    setCustomAdsData(context)

                    for (itemData in adsDataArray) {

                        // Every slot, banner or list, sets its image attribute; if a selector
                        // matches nothing, jsoup's select returns an empty set and attr does
                        // nothing.
                        doc.select(itemData.idImg)
                            .attr(itemData.attrimg, itemData.dataImg)

                        // Banner slots carry an empty idTitle, so only list slots get their title
                        // and download-count text; both are passed through sanitizedMarkup before
                        // being inserted as inner HTML.
                        if (itemData.idTitle != "") {
                            doc.select(itemData.idTitle)
                                .html(sanitizedMarkup(itemData.dataTitle))
                            doc.select(itemData.idDownloadLink)
                                .html(sanitizedMarkup(itemData.dataDownloadLink))
                        }

                        // Only list slots make the "div[id='hide_']" container visible by
                        // overwriting its style attribute with display:block.
                        if (itemData.idTitle != "") {
                            doc.select(itemData.idShowList)
                                .attr(itemData.attrShowList, itemData.dataShowList)
                        }
                        // Store link is written for every slot, so each button or banner points at
                        // its entry's install URL.
                        doc.select(itemData.idStoreLink)
                            .attr(itemData.attrStoreLink, itemData.dataStoreLink)
                    }

                    view!!.findViewById<WebView>(R.id.webview_ads_close_ads_network)
                        .loadDataWithBaseURL(
                            "file://" + dataDownloadPath + File.separator,
                            doc.outerHtml(),
                            "text/html",
                            "utf-8",
                            null
                        )
                    listener.OnLoaded()

                } catch (ioException: IOException) {
                    adsListener?.onInterstitialAdsFailedAds()
                    ioException.printStackTrace()
                }
            } catch (indexException: IndexOutOfBoundsException) {
                // Reached from the substring calls or from view!! when the fragment has no view;
                // both end as a failed ad without OnLoaded.
                indexException.printStackTrace()
                adsListener?.onInterstitialAdsFailedAds()
            } catch (nullPointerException: NullPointerException) {
                nullPointerException.printStackTrace()
                adsListener?.onInterstitialAdsFailedAds()
            }
        } else {
            // Cache miss: the download is started from an IO coroutine, and rendering waits for
            // onPageDownloaded.
            GlobalScope.launch(Dispatchers.IO) {

                CustomAppAdsHtmlPageDownloading(
                    context,
                    appCustom.toString(),
                    object : InAppAdvHtmlListener {

                        override fun onPageDownloadFailed() {
                            adsListener?.onInterstitialAdsFailedAds()
                        }

                        override fun onPageDownloaded() {
                            // The callback may arrive off the main thread, so WebView work is
                            // posted to the UI thread; if the fragment is no longer attached,
                            // activity is null and nothing is rendered or reported.
                            activity?.runOnUiThread {
                                try {
                                    // The spinner is hidden only on success; on download failure
                                    // it stays visible while adsListener is told.
                                    view!!.findViewById<ProgressBar>(R.id.loadProgress)
                                        .visibility = View.GONE
                                    val dataDownloadPath =
                                        File(context.filesDir.toString(), "app_custom").toString()
                                    val pageName: String =
                                        APPSTORELINK.substring(APPSTORELINK.lastIndexOf('/') + 1)
                                    val htmlFile = dataDownloadPath + File.separator + pageName

                                    val doc: Document
                                    try {
                                        doc = Jsoup.parse(File(htmlFile), "utf-8")

                                        setCustomAdsData(context)

                                        for (itemData in adsDataArray) {

                                            doc.select(itemData.idImg)
                                                .attr(itemData.attrimg, itemData.dataImg)

                                            if (itemData.idTitle != "") {
                                                doc.select(itemData.idTitle)
                                                    .html(sanitizedMarkup(itemData.dataTitle))
                                                doc.select(itemData.idDownloadLink)
                                                    .html(sanitizedMarkup(itemData.dataDownloadLink))
                                            }

                                            if (itemData.idTitle != "") {
                                                doc.select(itemData.idShowList)
                                                    .attr(
                                                        itemData.attrShowList,
                                                        itemData.dataShowList
                                                    )
                                            }
                                            doc.select(itemData.idStoreLink)
                                                .attr(itemData.attrStoreLink, itemData.dataStoreLink)
                                        }

                                        view!!.findViewById<WebView>(R.id.webview_ads_close_ads_network)
                                            .loadDataWithBaseURL(
                                                "file://" + dataDownloadPath + File.separator,
                                                doc.outerHtml(),
                                                "text/html",
                                                "utf-8",
                                                null
                                            )
                                        // Same ordering as the cached path: OnLoaded follows the
                                        // loadDataWithBaseURL call.
                                        listener.OnLoaded()

                                    } catch (ioException: IOException) {
                                        adsListener?.onInterstitialAdsFailedAds()
                                        ioException.printStackTrace()
                                    }
                                } catch (indexException: IndexOutOfBoundsException) {
                                    adsListener?.onInterstitialAdsFailedAds()
                                    indexException.printStackTrace()
                                } catch (nullPointerException: NullPointerException) {
                                    adsListener?.onInterstitialAdsFailedAds()
                                    nullPointerException.printStackTrace()
                                }
                            }

                        }
                    }).execute(APPSTORELINK)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigns the lateinit binding; it is used only here, and all other view lookups go
        // through findViewById.
        appstoreIntertitialBinding = AppstoreIntertitialBinding.inflate(inflater, container, false)
        return appstoreIntertitialBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Stretches the dialog window to fill the screen; done in onStart because the dialog
            // window exists by then.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press or an outside touch dismisses with state loss allowed, so it will not throw
        // after onSaveInstanceState, then reports a close.
        dialog?.setOnCancelListener {
            dismissAllowingStateLoss()
            adsListener?.onInterstitialAdsClose()
        }
        val webSettings = requireView().findViewById<WebView>(R.id.webview_ads_close_ads_network).settings

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setSupportMultipleWindows(true)
        webSettings.builtInZoomControls = true
        webSettings.allowFileAccess = true
        webSettings.javaScriptEnabled = true

        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true

        webSettings.saveFormData = false


        requireView().findViewById<RelativeLayout>(R.id.ads_close_ads_network).setOnClickListener {
            dismissAllowingStateLoss()
            adsListener?.onInterstitialAdsClose()
        }

        // Transparent and fully faded out until the first progress callback, so no blank white
        // frame shows before the page paints.
        requireView().findViewById<WebView>(R.id.webview_ads_close_ads_network)
            .setBackgroundColor(0)
        requireView().findViewById<WebView>(R.id.webview_ads_close_ads_network).alpha = 0f
        requireView().findViewById<WebView>(R.id.webview_ads_close_ads_network).webViewClient =
            object : WebViewClient() {

                // Every navigation, including taps on the inserted store links, is sent to an
                // external app via ACTION_VIEW; if no app can handle the URL the exception is only
                // logged and nothing happens.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    try {
                        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (ex: ActivityNotFoundException) {
                        ex.printStackTrace()
                    }
                    // Returning true stops the WebView from navigating itself, so the ad page
                    // always stays on screen.
                    return true
                }

                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {
                    // On a load error the WebView is hidden rather than showing an error page; the
                    // dialog and its close area stay in place.
                    requireView().findViewById<WebView>(R.id.webview_ads_close_ads_network)
                        .visibility = View.INVISIBLE
                }
            }


        requireView().findViewById<WebView>(R.id.webview_ads_close_ads_network).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {

                // Fires on every progress update; animating to alpha 1 repeatedly is harmless
                // because it only restarts toward the same value.
                view.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setInterpolator(DecelerateInterpolator())
                    .start()

            }
        }


        // Second render path, run when the view is created; it shows the page only if it is
        // already cached and, unlike initView, never downloads.
        adsDataArray = arrayListOf()

        val appCustom = File(context?.filesDir.toString(), "app_custom")
        appCustom.mkdirs()

        val fileName = APPSTORELINK.substring(APPSTORELINK.lastIndexOf('/') + 1)


        val filePath = "" + appCustom.toString() + File.separator + fileName

        // If the file is absent, nothing is rendered and no callback is fired from this method.
        if (File(filePath).exists()) {
            if (filePath != null) {
                try {

                    val dataDownloadPath = File(context?.filesDir.toString(), "app_custom").toString()
                    val pageName: String = APPSTORELINK.substring(APPSTORELINK.lastIndexOf('/') + 1)
                    val htmlFile = dataDownloadPath + File.separator + pageName

                    // Parse, slot building and WebView load share one catch-all, so any exception,
                    // including a null context, becomes a failed ad.
                    val doc: Document = Jsoup.parse(File(htmlFile), "utf-8")

                    // Besides filling adsDataArray, this call notifies adsListener again, or
                    // starts a download if the file has disappeared.
                    setCustomAdsData(this.requireContext())

                    for (itemData in adsDataArray) {

                        doc.select(itemData.idImg)
                            .attr(itemData.attrimg, itemData.dataImg)

                        if (itemData.idTitle != "") {
                            doc.select(itemData.idTitle)
                                .html(sanitizedMarkup(itemData.dataTitle))
                            doc.select(itemData.idDownloadLink)
                                .html(sanitizedMarkup(itemData.dataDownloadLink))
                        }

                        if (itemData.idTitle != "") {
                            doc.select(itemData.idShowList)
                                .attr(itemData.attrShowList, itemData.dataShowList)
                        }
                        doc.select(itemData.idStoreLink)
                            .attr(itemData.attrStoreLink, itemData.dataStoreLink)
                    }

                    // Base URL is the cache directory, the same as in initView, so relative
                    // resources resolve identically on both paths.
                    requireView().findViewById<WebView>(R.id.webview_ads_close_ads_network)
                        .loadDataWithBaseURL(
                            "file://" + appCustom + File.separator,
                            doc.outerHtml(),
                            "text/html",
                            "utf-8",
                            null
                        )
                } catch (e: Exception) {
                    // Logged and reported as failed; the WebView keeps whatever it showed before.
                    e.printStackTrace()
                    adsListener?.onInterstitialAdsFailedAds()
                }

            } else {
                adsListener?.onInterstitialAdsFailedAds()
            }
        }
    }

    fun dataShow() {

    }

    /**
     * jsoup's basic safelist keeps simple text formatting and links but strips scripts, styles and
     * event attributes from entry text; null becomes an empty string.
     */
    private fun sanitizedMarkup(html: String?): String =
        Jsoup.clean(html ?: "", Safelist.basic())

    /**
     * Converts the shuffled entries into template slots: entries marked is_appstore, or marked
     * entries that follow one that was skipped, become banner slots; the rest fill numbered list
     * slots. Afterwards it reports loaded if at least one slot exists, downloading the template
     * first when it is not cached.
     */
    fun setCustomAdsData(context: Context) {

        val customAdsList = tbOriginalCustomAds
        // Shuffles the shared tbOriginalCustomAds list in place, so the order changes for every
        // reader of that list, not only this dialog.
        Collections.shuffle(customAdsList)

        // Set to 1 when an is_appstore entry was skipped, so the next displayable entry takes over
        // the banner position instead of a list slot.
        var getFirst = 0

        // App-store entries become banner slots; the others fill the numbered list slots.
        for (i in 0 until customAdsList.size) {

            // Strips the store URL prefix to get a package id; an install value without that
            // prefix is kept whole and compared as is.
            val packageName =
                customAdsList[i].install.replace("https://play.google.com/store/apps/details?id=", "")

            // An is_appstore entry is skipped when it is this app itself or when getLaunchIntent
            // returns non-null for its package.
            if (customAdsList[i].is_appstore == 1) {
                if (packageName == "com.ixrivan.randomvideocall" || getLaunchIntent(
                        context,
                        packageName.trim()
                    ) != null
                ) {
                    getFirst = 1
                } else {
                    // Banner slot: only the banner image and the store button are set, and the
                    // empty idTitle makes the apply loops skip the text and visibility writes.
                    val value = PromotionTagsValue()
                    value.idTitle = ""
                    value.attrTitle = ""
                    value.dataTitle = ""
                    value.idImg = "img[id=banner]"
                    value.attrimg = "src"
                    value.dataImg = customAdsList[i].banner
                    value.idStoreLink = "a[id=button]"
                    value.attrStoreLink = "href"
                    value.dataStoreLink = customAdsList[i].install

                    adsDataArray.add(value)
                    getFirst = 0
                }
            }
            // Entries already handled above, or skipped as this app or as having a launch intent,
            // produce no list slot.
            if (customAdsList[i].is_appstore == 1 || packageName == "com.ixrivan.randomvideocall" || getLaunchIntent(
                    context,
                    packageName.trim()
                ) != null
            ) {

            } else {
                // Example: with a shuffled list of A (is_appstore, skipped), B and C (neither), A
                // sets getFirst to 1, B becomes the banner and resets it, and C becomes a list
                // slot.
                if (getFirst == 1) {
                    val value = PromotionTagsValue()
                    value.idTitle = ""
                    value.attrTitle = ""
                    value.dataTitle = ""
                    value.idImg = "img[id=banner]"
                    value.attrimg = "src"
                    value.dataImg = customAdsList[i].banner
                    value.idStoreLink = "a[id=button]"
                    value.attrStoreLink = "href"
                    value.dataStoreLink = customAdsList[i].install

                    adsDataArray.add(value)
                    getFirst = 0
                } else {
                    val value = PromotionTagsValue()
                    // The replace turns the selector into "div[id='hide_']", the container shown
                    // for list entries.
                    value.idShowList = "div[id='hide_postion']".replace("postion", "")
                    value.attrShowList = "style"
                    value.dataShowList = "display:block"

                    // Numbering uses the position in the shuffled list, not a count of list slots,
                    // so in the example above C fills title3, icon3, button3 and downloads3, while
                    // title1 and title2 stay untouched.
                    value.idTitle = "div[id='title${i + 1}']"
                    value.attrTitle = "innerHTML"
                    value.dataTitle = customAdsList[i].adsTitle

                    value.idImg = "img[id=icon${i + 1}]"
                    value.attrimg = "src"
                    value.dataImg = customAdsList[i].icon

                    value.idStoreLink = "a[id=button${i + 1}]"
                    value.attrStoreLink = "href"
                    value.dataStoreLink = customAdsList[i].install

                    value.idDownloadLink = "span[id=downloads${i + 1}]"
                    value.attrDownloadLink = "innerHTML"
                    value.dataDownloadLink = customAdsList[i].download

                    value.idRating = "b[id=rating${i + 1}]"
                    value.attrRating = "innerHTML"
                    value.dataRating = customAdsList[i].rating

                    adsDataArray.add(value)
                }
            }
        }

        // Reached after every entry is processed; an empty adsDataArray, for example when all
        // entries were skipped, is reported as a failure.
        val appCustom = File(context.filesDir.toString(), "app_custom")
        appCustom.mkdirs()

        val fileName = APPSTORELINK.substring(APPSTORELINK.lastIndexOf('/') + 1)


        if (File(appCustom.toString() + File.separator + fileName).exists()) {
            if (adsDataArray.size > 0) {
                adsListener?.onInterstitialAdsLoaded()
            } else {
                adsListener?.onInterstitialAdsFailedAds()
            }
        } else {
            // Cache miss: the template is downloaded first, so a loaded event means both slots and
            // template are ready.
            GlobalScope.launch(Dispatchers.IO) {

                CustomAppAdsHtmlPageDownloading(
                    context,
                    appCustom.toString(),
                    object : InAppAdvHtmlListener {

                        override fun onPageDownloaded() {
                            if (adsDataArray.size > 0) {
                                adsListener?.onInterstitialAdsLoaded()
                            } else {
                                adsListener?.onInterstitialAdsFailedAds()
                            }
                        }

                        override fun onPageDownloadFailed() {
                            adsListener?.onInterstitialAdsFailedAds()
                        }
                    }).execute(APPSTORELINK)
            }
        }
    }

    /**
     * Same effect as assigning adsListener directly; it must be called before setCustomAdsData or
     * initView for their outcomes to be delivered.
     */
    fun customAdsListener(listener: InterstitialAdsListenerData) {
        adsListener = listener
    }
}
