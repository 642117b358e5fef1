/*
 * Shows a full-screen ad page in a WebView, built from a locally saved HTML template whose
 * elements are rewritten for the current ads. onCreate looks for the template under app_custom in
 * internal storage, or downloads it first on an IO coroutine, then parses it with Jsoup, fills
 * adsDataArray through setCustomAdsData, applies those edits and loads the result. Links tapped
 * inside the page open in other apps instead of the WebView. Closing, by the close view or the
 * back key, sends a broadcast whose action is the reciverName extra and finishes the activity.
 */
package com.ixrivan.randomvideocall.appstore

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.appads.PromotionTagsValue
import com.ixrivan.randomvideocall.appads.getLaunchIntent
import com.ixrivan.randomvideocall.db.APPSTORELINK
import com.ixrivan.randomvideocall.db.api.tbOriginalCustomAds

import java.io.File
import java.io.IOException
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.safety.Safelist

class AppStoreCustomAds : AppCompatActivity() {

    /**
     * Broadcast action sent on close, read from the launching intent's reciverName extra; empty
     * when the extra is absent.
     */
    var reciverName = ""
    /**
     * Edits built by setCustomAdsData, which only appends, so onCreate replaces the list before
     * filling it.
     */
    var adsDataArray : ArrayList<PromotionTagsValue> = ArrayList()

    /**
     * Turns the shuffled ad list into edits, one banner entry or numbered list entry per eligible
     * ad. An ad is eligible only when its package is not this app and has no launch intent, so
     * installed apps are skipped. An eligible app-store ad becomes a banner; a skipped one sets
     * foundInstalled so the next eligible ordinary ad becomes a banner instead.
     */
    private fun setCustomAdsData(){

        val tempAdsList = tbOriginalCustomAds
        // The assignment does not copy, so shuffle reorders tbOriginalCustomAds itself and later
        // readers see the new order.
        tempAdsList.shuffle()
        // Carries over to the next entry until a banner slot has been filled
        var foundInstalled = 0


        for (index in 0 until tempAdsList.size){

            // Removing the Play Store details prefix leaves only the value after id=; a link in
            // any other form is kept whole and will not match an installed package.
            val pakageName : String =
                    tempAdsList[index].install.replace("https://play.google.com/store/apps/details?id="
                            ,"")

            if (tempAdsList[index].is_appstore == 1  ) {


                if (pakageName != "com.ixrivan.randomvideocall"
                        && getLaunchIntent(IxriVan.context,pakageName.trim()) == null){

                    PromotionTagsValue().apply {
                        idTitle = ""
                        attrTitle = ""
                        dataTitle = ""
                        idImg = "img[id=banner]"
                        attrimg = "src"
                        dataImg = tempAdsList[index].banner
                        idStoreLink = "a[id=button]"
                        attrStoreLink = "href"
                        dataStoreLink = tempAdsList[index].install

                    }.also {
                        adsDataArray.add(it)
                    }
                    // An eligible app-store ad took the banner, so no banner is carried over to
                    // the next ad.
                    foundInstalled = 0
                }else{
                    // The app-store ad was skipped, being installed or this app, so the next
                    // eligible ordinary ad is promoted to a banner.
                    foundInstalled = 1

                }

            }

            //Check Installed; app-store entries only fill banner slots
            if (tempAdsList[index].is_appstore != 1 && pakageName != "com.ixrivan.randomvideocall" && getLaunchIntent(IxriVan.context,pakageName.trim()) == null){
                // A skipped app-store ad left a banner open; this ad fills it with its banner
                // image and install link, then clears the flag so one ad is promoted per skip.
                if (foundInstalled == 1){
                    PromotionTagsValue().apply {
                        idTitle = ""
                        attrTitle = ""
                        dataTitle = ""
                        idImg = "img[id=banner]"
                        attrimg = "src"
                        dataImg = tempAdsList[index].banner
                        idStoreLink = "a[id=button]"
                        attrStoreLink = "href"
                        dataStoreLink = tempAdsList[index].install

                    }.also {
                        adsDataArray.add(it)
                    }
                    foundInstalled = 0
                }else{
                    // List selectors are numbered by position in the shuffled list plus one, e.g.
                    // index 2 targets hide3, title3, icon3, button3, downloads3 and rating3; slots
                    // whose index went to a skipped or banner ad are left as the template has
                    // them.
                    PromotionTagsValue().apply {
                        idShowList = "div[id='hide"+(index+1)+"']"
                        attrShowList = "style"
                        dataShowList = "display:block"
                        idTitle = "div[id='title"+(index+1)+"']"
                        attrTitle = "innerHTML"
                        dataTitle = tempAdsList[index].adsTitle
                        idImg = "img[id=icon"+(index+1)+"]"
                        attrimg = "src"
                        dataImg = tempAdsList[index].icon
                        idStoreLink = "a[id=button"+(index+1)+"]"
                        attrStoreLink = "href"
                        dataStoreLink = tempAdsList[index].install
                        idDownloadLink = "span[id=downloads"+(index+1)+"]"
                        attrDownloadLink = "innerHTML"
                        dataDownloadLink = tempAdsList[index].download
                        idRating = "b[id=rating"+(index+1)+"]"
                        attrRating = "innerHTML"
                        dataRating = tempAdsList[index].rating
                    }.also {
                        adsDataArray.add(it)
                    }

                }

            }

        }
    }

    @SuppressLint("SetJavaScriptEnabled", "LongLogTag")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides this activity in and gives the outgoing screen no animation.
        overridePendingTransition(R.anim.slide_in, 0)
        setContentView(R.layout.appstore_intertitial)

        var localSavedDir = ""

        reciverName = intent.getStringExtra("reciverName") ?: ""
        adsDataArray = ArrayList()

        val directory = File(
                filesDir.toString(),
                "app_custom"
        )
        directory.mkdirs()

         // The template's file name is the last path segment of APPSTORELINK, so a link ending in
         // /a/page.html is looked up as app_custom/page.html.
         localSavedDir = directory.toString()+File.separator+APPSTORELINK.substring(APPSTORELINK.lastIndexOf('/') + 1)

        // A cached template is rendered at once; otherwise it is downloaded and rendered in the
        // download callback.
        if (File(localSavedDir).exists()){
            // onCreate already runs on the main thread, so this block runs immediately rather than
            // being queued.
            runOnUiThread {
                try {
                    findViewById<ProgressBar>(R.id.loadProgress).visibility = View.GONE
                    val localSavedDir = directory.toString()+File.separator+APPSTORELINK.substring(APPSTORELINK.lastIndexOf('/') + 1)
                    try {
                        val document = Jsoup.parse(File(localSavedDir), "utf-8")
                        // Must run before the loop below, which reads the adsDataArray it fills.
                        setCustomAdsData()

                       // Every entry sets its image and store link; only list entries, recognised
                       // by a non-empty idTitle, also get title and download text and have their
                       // row set to display:block. All banner entries share the same selectors, so
                       // the last one applied decides the banner.
                       for (itemData in adsDataArray){
                           document.select(itemData.idImg).attr(itemData.attrimg,itemData.dataImg)
                           if (itemData.idTitle != ""){
                               // Jsoup.clean with Safelist.basic strips scripts and most markup
                               // from the ad text before it enters the page.
                               document.select(itemData.idTitle).html(Jsoup.clean(itemData.dataTitle, Safelist.basic()))
                               document.select(itemData.idDownloadLink).html(Jsoup.clean(itemData.dataDownloadLink, Safelist.basic()))
                           }
                           if (itemData.idTitle != "")
                               document.select(itemData.idShowList).attr(itemData.attrShowList,itemData.dataShowList)

                           document.select(itemData.idStoreLink).attr(itemData.attrStoreLink,itemData.dataStoreLink)


                       }

                        // The base URL points at the template folder, so relative images, styles
                        // and scripts in the page resolve against that folder.
                        findViewById<WebView>(R.id.webview_ads_close_ads_network).loadDataWithBaseURL(
                                "file://" + directory + File.separator,
                                document.outerHtml(),
                                "text/html",
                                "utf-8",
                                null
                        )


                    } catch (e: IOException) {
                        // A missing or unreadable template is only logged, leaving the WebView
                        // empty with the progress bar already hidden.
                        e.printStackTrace()
                    }
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }

            }
        }else{
            //Download the ads page into the local directory first

            GlobalScope.launch(Dispatchers.IO) {
                // Receives the directory and APPSTORELINK and reports back through
                // InAppAdvHtmlListener.
                CustomAppAdsHtmlPageDownloading(this@AppStoreCustomAds,
                        directory.toString(),
                        object : InAppAdvHtmlListener {
                            override fun onPageDownloaded() {
                                // Views may only be changed on the main thread, so the callback
                                // switches there before rendering exactly as the cached path does.
                                runOnUiThread {
                                    try {
                                        findViewById<ProgressBar>(R.id.loadProgress).visibility = View.GONE
                                         val localSavedDir = directory.toString()+File.separator+APPSTORELINK.substring(APPSTORELINK.lastIndexOf('/') + 1)
                                        try {
                                            val document = Jsoup.parse(File(localSavedDir), "utf-8")
                                            setCustomAdsData()

                                            for (itemData in adsDataArray){
                                                document.select(itemData.idImg).attr(itemData.attrimg,itemData.dataImg)
                                                if (itemData.idTitle != ""){
                                                    document.select(itemData.idTitle).html(Jsoup.clean(itemData.dataTitle, Safelist.basic()))
                                                    document.select(itemData.idDownloadLink).html(Jsoup.clean(itemData.dataDownloadLink, Safelist.basic()))
                                                }
                                                if (itemData.idTitle != "")
                                                    document.select(itemData.idShowList).attr(itemData.attrShowList,itemData.dataShowList)

                                                document.select(itemData.idStoreLink).attr(itemData.attrStoreLink,itemData.dataStoreLink)
                                            }

                                            findViewById<WebView>(R.id.webview_ads_close_ads_network).loadDataWithBaseURL(
                                                    "file://" + directory + File.separator,
                                                    document.outerHtml(),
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
                            }

                            // On failure nothing is loaded and the progress bar stays visible.
                            override fun onPageDownloadFailed() {
                            }
                        }).execute(APPSTORELINK)
            }

        }
        // JavaScript, DOM storage and file access let the template's scripts run and read files
        // from the local folder; form data is not saved.
        findViewById<WebView>(R.id.webview_ads_close_ads_network)
                .settings.apply {
                    javaScriptCanOpenWindowsAutomatically = true
                    setSupportMultipleWindows(true)
                    builtInZoomControls = true
                    allowFileAccess = true
                    javaScriptEnabled = true
                    databaseEnabled = true
                    domStorageEnabled = true
                    saveFormData = false
                }

        findViewById<RelativeLayout>(R.id.ads_close_ads_network).apply {
            // Sends reciverName as a broadcast action so receivers registered for it learn the ad
            // was closed, then finishes.
            setOnClickListener {
                Intent().apply {
                    action = reciverName
                }.also {
                    sendBroadcast(it)
                    finish()
                }
            }
        }
        findViewById<WebView>( R.id.webview_ads_close_ads_network ).apply {
            setBackgroundColor( Color.TRANSPARENT )
            // Starts fully transparent; onProgressChanged fades it in over 300 ms once loading
            // reports progress.
            alpha = 0.0F
            webViewClient = object : WebViewClient() {

                // Any load error hides the WebView instead of showing an error page.
                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    findViewById<WebView>(R.id.webview_ads_close_ads_network).apply {visibility = View.INVISIBLE}
                }

                // Every navigation, such as tapping an install link, is handed to another app
                // through ACTION_VIEW, and returning true keeps the WebView on the ad page; with
                // no app to handle it the error is only logged.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    try {
                        view.context.startActivity(
                                Intent( Intent.ACTION_VIEW, Uri.parse( url ) )
                        )
                    } catch ( e: ActivityNotFoundException ) {
                        e.printStackTrace()
                    }

                    return true
                }
            }

            webChromeClient = object : WebChromeClient() {
                // Runs on every progress update, restarting the same fade each time; once opaque
                // this has no visible effect.
                override fun onProgressChanged( view: WebView, newProgress: Int ) {
                    view.animate()
                            .alpha( 1.0f )
                            .setDuration( 300 )
                            .setInterpolator( DecelerateInterpolator() )
                            .start()
                }
            }
        }
    }
    /**
     * Back behaves like the close view and consumes the key, so the default back handling never
     * runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK){
            Intent().apply {
                action = reciverName
            }.also {
                sendBroadcast(it)
                finish()
            }
            true
        }
        else{
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume so the ad returns to full screen after coming back from
        // another app, such as one opened by a link.
        this.window.decorView.apply {
            systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }
}
