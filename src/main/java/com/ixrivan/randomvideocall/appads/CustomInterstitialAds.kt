/*
 * Builds and shows a full-screen HTML interstitial ad from a locally stored advertisement record.
 * builder() reads the record and collects banner names, icon names and the design page URL. It
 * downloads the page if it is missing, then any missing assets, on one three-thread executor. On
 * success it fills adsDataArray with selector/attribute/value triples and notifies adsListener.
 * When the dialog's view is created, the stored page is parsed with Jsoup, each triple is written
 * into it, and the result is loaded into the WebView. builder() must therefore finish before the
 * fragment is shown, or adsDataArray is empty.
 */
package com.ixrivan.randomvideocall.appads

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.FileUriExposedException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment
import com.ixrivan.randomvideocall.callback.CUSTOM_ASSET_LOCATION
import com.ixrivan.randomvideocall.customads.CustomAdsUtil
import com.ixrivan.randomvideocall.databinding.CustomInterstitialBinding
import com.ixrivan.randomvideocall.db.roomTags
import com.ixrivan.randomvideocall.db.tb.TbOriginalCustomAds
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.safety.Safelist

@SuppressLint("SetJavaScriptEnabled")
class CustomInterstitialAds : DialogFragment() {
    private lateinit var customInterstitialBinding: CustomInterstitialBinding
    var adsListener: InterstitialAdsListenerData? = null
    private var tbAdvertisement: TbOriginalCustomAds? = null
    /**
     * Both flags are reset by builder() and flipped only after every slot has been stored in
     * onLoaded.
     */
    var isReadyToShow = false
    var isLoadingAds = true
    /**
     * Slots 0 to 9 match the roomTags positions one to one; onViewCreated reads this list to
     * rewrite the page.
     */
    var adsDataArray = ArrayList<CustomTagsValue>()
    /**
     * Set to the design_page of the last JSON entry; its final path segment names the local page
     * file.
     */
    var customAdsPage = ""
    var appId = "";

    /**
     * Shuts the executor down on either outcome, so it accepts no more tasks after this download;
     * on success the lists are shuffled so that index 0 is a random banner and icon.
     */
    private fun mDownloadingAsserts(
        context: Context,
        path: ArrayList<String>,
        icons: ArrayList<String>,
        banners: ArrayList<String>,
        tbAdvertisement: TbOriginalCustomAds,
        executor: ExecutorService
    ) {
        CustomDatasDownloadingIntertitial(
            context,
            path,
            object : CustomDataListener {
                override fun onFailedAssert() {
                    executor.shutdown()
                    adsListener?.onInterstitialAdsFailedAds()
                }

                override fun onLoaded() {
                    executor.shutdown()
                    banners.shuffle()
                    icons.shuffle()
                    // A fresh list, so a second load does not insert on top of old slots.
                    adsDataArray = ArrayList()

                    // icons[0] or banners[0] throw before the call when the list is empty (banners
                    // is empty without JSON entries); that lands in this catch and reports
                    // failure.
                    try {
                        mStoreAdsDataIntoArray(0, tbAdvertisement.adsTitle)
                        mStoreAdsDataIntoArray(1, tbAdvertisement.adsDesc)
                        mStoreAdsDataIntoArray(2, icons[0])
                        mStoreAdsDataIntoArray(3, banners[0])
                        mStoreAdsDataIntoArray(4, tbAdvertisement.install)
                        mStoreAdsDataIntoArray(5, tbAdvertisement.color)
                        mStoreAdsDataIntoArray(6, tbAdvertisement.download)
                        mStoreAdsDataIntoArray(7, tbAdvertisement.review)
                        mStoreAdsDataIntoArray(8, tbAdvertisement.rating)
                        // Slot 9 is a script that navigates to the install URL; JSONObject.quote
                        // makes it a JS string literal, so a"b becomes "a\"b".
                        mStoreAdsDataIntoArray(
                            9,
                            "window.location=" + JSONObject.quote(tbAdvertisement.install) + ";"
                        )
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                        adsListener?.onInterstitialAdsFailedAds()
                        return
                    }
                    isLoadingAds = false
                    isReadyToShow = true

                    adsListener?.onInterstitialAdsLoaded()
                }
            }
        ).executeOnExecutor(executor)
    }


    /**
     * Pairs roomTags[pos] (selector in ids, attribute in attr) with adsData and inserts it at pos,
     * so calls must run in ascending order from 0. If one slot throws, every later add also throws
     * because pos then exceeds the list size. All such exceptions are only logged.
     */
    internal fun mStoreAdsDataIntoArray(pos: Int, adsData: String) {
        try {
            val tags = CustomTagsValue()
            tags.attr = roomTags!![pos].attr.toString()
            tags.id = roomTags!![pos].ids.toString()
            tags.data = adsData
            adsDataArray.add(pos, tags)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun show() {

    }

    /**
     * id is used as a Jsoup CSS selector, attr is an attribute name or "innerHTML", and data is
     * the value written there.
     */
    class CustomTagsValue : Serializable {
        var id = ""
        var attr = ""
        var data = ""
    }

    /**
     * Resets the flags and loads the record, then reports failure when there is no record, when
     * the page URL contains "examplevendor", or when the network is down.
     */
    fun builder(context: Context) {
        tbAdvertisement = loadingcustomData(context)
        isLoadingAds = true
        isReadyToShow = false
        if (tbAdvertisement != null) {
            // The page download and the asset download both run here, and the asset listener shuts
            // the executor down.
            val executor = ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS, ArrayBlockingQueue(15))
            val path = ArrayList<String>()
            val banners = ArrayList<String>()
            val icons = ArrayList<String>()
            var pageLocation: String
            // The CUSTOM folder under filesDir holds both the design page and the assets.
            val file = File(context.filesDir.toString(), "CUSTOM")
            if (!file.exists()) {
                file.mkdir()
            }


            // Every "AD" in the main icon name becomes "AD_", for example AD12.png becomes
            // AD_12.png.
            icons.add(tbAdvertisement?.icon.toString().replace("AD", "AD_"))


            val advertisements = tbAdvertisement?.advertisementCustomMulti

            if (!advertisements.isNullOrEmpty() && advertisements != "") {

                // Each entry must hold banner, icon and design_page; a missing key or malformed
                // JSON throws JSONException out of builder().
                val mainJson = JSONArray(advertisements)
                for (i in 0 until mainJson.length()) {
                    val jsonObject = mainJson.getJSONObject(i)
                    banners.add(jsonObject.getString("banner"))
                    icons.add(jsonObject.getString("icon"))
                    customAdsPage = jsonObject.getString("design_page")
                }


            }

            if (!customAdsPage.contains("examplevendor")) {
                // The local file is named after the last URL segment, so a/b/page.html becomes
                // CUSTOM/page.html; with no '/' the whole string is used.
                pageLocation =
                    file.toString() + File.separator + customAdsPage.substring(
                        customAdsPage.lastIndexOf(
                            '/'
                        ) + 1
                    )

                /** Collect the assets that are not stored locally yet */
                for (banner in banners) {
                    // Assets already stored under their name are skipped; names containing "http"
                    // are fetched as given, others under CUSTOM_ASSET_LOCATION.
                    if (!File(file, banner).exists()) {
                        if (banner.contains("http"))
                            path.add(banner)
                        else
                            path.add(CUSTOM_ASSET_LOCATION + banner)

                    }
                }
                for (icon in icons) {
                    if (!File(file, icon).exists()) {
                        if (icon.contains("http"))
                            path.add(icon)
                        else
                            path.add(CUSTOM_ASSET_LOCATION + icon)
                    }

                }
                // A stored page leads straight to the asset download; otherwise the page is
                // downloaded first and the assets start only from its success callback. Both paths
                // require a network connection, even when nothing is missing.
                if (File(pageLocation).exists()) {
                    if (CustomAdsUtil.isNetworkConnected(context)) {
                        mDownloadingAsserts(
                            context,
                            path,
                            icons,
                            banners,
                            tbAdvertisement!!,
                            executor
                        )
                    } else {
                        adsListener?.onInterstitialAdsFailedAds()
                    }
                } else {
                    if (CustomAdsUtil.isNetworkConnected(context)) {
                        // The page URL is passed as the task parameter and is saved into the
                        // CUSTOM folder.
                        CustomHtmlPageDownloading(
                            context,
                            file.absolutePath,
                            object : CustomHtmlListener {
                                override fun onPageDownloaded() {
                                    mDownloadingAsserts(
                                        context,
                                        path,
                                        icons,
                                        banners,
                                        tbAdvertisement!!,
                                        executor
                                    )
                                }

                                override fun onPageDownloadFailed() {
                                    adsListener?.onInterstitialAdsFailedAds()
                                }
                            }
                        ).executeOnExecutor(executor, customAdsPage)
                    } else {
                        adsListener?.onInterstitialAdsFailedAds()
                    }
                }
            } else {
                adsListener?.onInterstitialAdsFailedAds()
            }
        } else {
            adsListener?.onInterstitialAdsFailedAds()
        }
    }

    /**
     * Sets the lateinit binding, which onViewCreated depends on.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        customInterstitialBinding = CustomInterstitialBinding.inflate(inflater, container, false)
        return customInterstitialBinding.root
    }

    /**
     * The dialog window exists by onStart, so resizing it to fill the screen happens here.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Back or outside cancellation closes the ad exactly like the close button does.
        dialog?.setOnCancelListener {
            dismissAllowingStateLoss()
            adsListener?.onInterstitialAdsClose()
        }
        // JavaScript runs the slot 9 script, and file access lets relative asset names load from
        // the local base URL.
        val webSettings = customInterstitialBinding.webviewAdsCloseAdsNetwork.settings
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setSupportMultipleWindows(true)
        webSettings.allowFileAccess = true
        webSettings.builtInZoomControls = true
        webSettings.javaScriptEnabled = true
        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.saveFormData = false
        customInterstitialBinding.adsCloseAdsNetwork.setOnClickListener {
            dismissAllowingStateLoss()
            adsListener?.onInterstitialAdsClose()
        }
        customInterstitialBinding.webviewAdsCloseAdsNetwork.webViewClient =
            object : WebViewClient() {
                // Every navigation is handed to an external ACTION_VIEW activity, and returning
                // true stops the WebView from loading it; launch failures are only logged.
                @RequiresApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String
                ): Boolean {
                    try {
                        view.context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } catch (e: FileUriExposedException) {
                        e.printStackTrace()
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    return true
                }

                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {
                    // On a load error the WebView is hidden and the close button stays usable.
                    customInterstitialBinding.webviewAdsCloseAdsNetwork.visibility = View.INVISIBLE
                }
            }
        customInterstitialBinding.webviewAdsCloseAdsNetwork.webChromeClient =
            object : WebChromeClient() {
                override fun onProgressChanged(
                    view: WebView,
                    newProgress: Int
                ) {
                    // Every progress update restarts the same 300 ms fade to full opacity.
                    view.animate()
                        .alpha(1.0f)
                        .setDuration(300)
                        .setInterpolator(
                            DecelerateInterpolator()
                        ).start()
                }
            }
        try {
            // This rebuilds the same page path that builder() computed from customAdsPage.
            val file = File(context?.filesDir.toString(), "CUSTOM")
            val pageLocation =
                file.toString() + File.separator + customAdsPage.substring(
                    customAdsPage.lastIndexOf('/') + 1
                )
            try {
                val doc = Jsoup.parse(
                    File(pageLocation),
                    "utf-8"
                )
                // innerHTML slots replace element content with data cleaned to Safelist.basic,
                // while other slots set that attribute to the raw data, for example a src set to a
                // local icon name.
                for (tag in adsDataArray) {
                    if (tag.attr == "innerHTML") {
                        doc.select(tag.id).html(Jsoup.clean(tag.data, Safelist.basic()))
                    } else {
                        doc.select(tag.id).attr(tag.attr, tag.data)
                    }
                }
                customInterstitialBinding.webviewAdsCloseAdsNetwork.loadDataWithBaseURL(
                    "file://$file" + File.separator,
                    doc.outerHtml(),
                    "text/html",
                    "utf-8",
                    null
                )
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Must be called before builder(), because builder() reports its outcome through this
     * listener.
     */
    fun customAdsListener(listener: InterstitialAdsListenerData) {
        this.adsListener = listener
    }
}
