/*
 * Gives subclass activities shared ad handling, common dialogs, and report, block and unblock
 * requests. Each ad loader takes a waterfall list whose first entry names a source such as yodo1,
 * CUSTOM, app_store, play_game or NO_DATA_FOUND. Several loaders fetch the next list from
 * adsWaterFallData and call themselves again when a load fails. Readiness lives in shared state:
 * the global isStartLoadingAds flag, isShowGameAds, the global custom ad dialogs and the Yodo1
 * singletons. So loadingAds has to run before showAds can find a ready source. On the splash path,
 * runnable polls for a loaded ad and then ends in startApplication, which opens MainActivity.
 */
package com.ixrivan.randomvideocall.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment

import com.ixrivan.randomvideocall.BuildConfig
import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.adapter.UnBlockListener
import com.ixrivan.randomvideocall.appads.AppStoreCustomAdsDialog
import com.ixrivan.randomvideocall.appads.CustomAds
import com.ixrivan.randomvideocall.appads.CustomGameAds
import com.ixrivan.randomvideocall.appads.CustomInterstitialAds
import com.ixrivan.randomvideocall.appads.InterstitialAdsListenerData
import com.ixrivan.randomvideocall.appads.nativeCustomAds
import com.ixrivan.randomvideocall.asynctask.ReportUserJob
import com.ixrivan.randomvideocall.asynctask.appOpenRequest
import com.ixrivan.randomvideocall.callback.PrivacyPolicyClick
import com.ixrivan.randomvideocall.callback.SOCKET_CONNECTION
import com.ixrivan.randomvideocall.callback.UserInterfaceClick
import com.ixrivan.randomvideocall.callback.userIdApp
import com.ixrivan.randomvideocall.db.AdsClose
import com.ixrivan.randomvideocall.db.adsBuilder
import com.ixrivan.randomvideocall.db.adsCount
import com.ixrivan.randomvideocall.db.adsWaterFallData
import com.ixrivan.randomvideocall.db.api.isGameEnable
import com.ixrivan.randomvideocall.db.api.tbCustomAds
import com.ixrivan.randomvideocall.db.api.tbOriginalCustomAds
import com.ixrivan.randomvideocall.db.appName
import com.ixrivan.randomvideocall.db.appStoreCustomAdsDialog
import com.ixrivan.randomvideocall.db.currentDate
import com.ixrivan.randomvideocall.db.customInterstitialAds
import com.ixrivan.randomvideocall.db.freeMemory
import com.ixrivan.randomvideocall.db.isGameActiveApp
import com.ixrivan.randomvideocall.db.isStartLoadingAds
import com.ixrivan.randomvideocall.fragment.GameFragmentDialog
import com.ixrivan.randomvideocall.rest.getApiService
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.yodo1.mas.appopenad.Yodo1MasAppOpenAd
import com.yodo1.mas.appopenad.Yodo1MasAppOpenAdListener
import com.yodo1.mas.banner.Yodo1MasBannerAdListener
import com.yodo1.mas.banner.Yodo1MasBannerAdSize
import com.yodo1.mas.banner.Yodo1MasBannerAdView
import com.yodo1.mas.error.Yodo1MasError
import com.yodo1.mas.interstitial.Yodo1MasInterstitialAd
import com.yodo1.mas.interstitial.Yodo1MasInterstitialAdListener
import com.yodo1.mas.nativeads.Yodo1MasNativeAdListener
import com.yodo1.mas.nativeads.Yodo1MasNativeAdView

import java.util.ArrayList

import kotlin.system.exitProcess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Subclasses call these helpers from their own screens. Most ad state is kept outside the instance
 * (Yodo1 singletons and globals from the db package), so a load started in one activity can be
 * shown from another. Fields such as count, startAppFlag and the dialogs belong to each instance.
 */
public abstract class BaseActivity : AppCompatActivity() {
    /**
     * BANNER ADs
     */
    var isFirstTimeLoad: Boolean = false

    /**
     * Exit Dialog
     */
    lateinit var dialog: Dialog

    /**
     * Rate us Dialog
     */
    var mRateValue = 0f
    /**
     * Set to the Yodo1 app-open singleton when loadingAdsSplash picks the yodo1_app_open source,
     * so it can be non-null before any ad has loaded. runnable therefore also checks isLoaded. The
     * close callback in loadingAdsSplash sets it back to null so a shown ad is not offered again.
     */
    var yodo1MasAppOpenAd: Yodo1MasAppOpenAd? = null

    /**
     * * Admob interstitial ads variable
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Built by dialogProgressFun but not shown there; the caller shows and dismisses it through
     * this field.
     */
    var dialogProgress: Dialog? = null
    /**
     * Replaced with a new dialog and shown on every call to dialogProgressAds().
     */
    var dialogProgressAds: Dialog? = null
    /**
     * Optional dialog that runnable shows when polling ends without a ready ad. While it is null,
     * the poll falls through to startApplication instead.
     */
    var dialogCustomShowSelection: Dialog? = null
    /**
     * lateinit and never assigned in this class, so runnable checks isInitialized before touching
     * it and runnableVersion.
     */
    lateinit var handlerVersion: Handler
    /**
     * Removed from handlerVersion when the splash poll gives up, so it does not fire after the app
     * has moved on.
     */
    lateinit var runnableVersion: Runnable

    /**
     * HTML that dialogPrivacyPolicyView loads into its WebView; until a caller assigns it, the
     * WebView shows the literal text null.
     */
    var policy = "null"
    /**
     * HTML for dialogUserAgreementView, with the same default as policy.
     */
    var userAgree = "null"

    /**
     * Bound to the main looper, so runnable always runs on the UI thread, where showing ads and
     * dialogs is allowed.
     */
    var handler = Handler(Looper.getMainLooper())

    /**
     * set to 1 once the main activity has been started
     */
    var startAppFlag: Int = 0
    /**
     * Splash poll that reposts itself every 250 ms until an ad is loaded or count reaches
     * countShowTime. Example with countShowTime = 20 and count starting at 1: runs with count 1 to
     * 19 repost, which is 19 delays or about 4.75 s, and the run at count 20 takes the else
     * branch. With the default countShowTime of 0, the first run with no loaded ad goes straight
     * to the else branch.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            when {
                // The Yodo1 interstitial is checked first, so when both are loaded it wins over
                // the app-open ad.
                Yodo1MasInterstitialAd.getInstance().isLoaded -> {
                    Yodo1MasInterstitialAd.getInstance().showAd(this@BaseActivity)
                    // The listener is attached after showAd. startApplication runs when the ad is
                    // closed or fails to open.
                    Yodo1MasInterstitialAd.getInstance()
                        .setAdListener(object : Yodo1MasInterstitialAdListener {
                            override fun onInterstitialAdClosed(yodo1MasInterstitialAd: Yodo1MasInterstitialAd) {
                                // A second close or failure callback is harmless, because
                                // startApplication opens MainActivity only while startAppFlag is
                                // 0.
                                startApplication()
                            }

                            override fun onInterstitialAdOpened(ad: Yodo1MasInterstitialAd?) {
                            }

                            override fun onInterstitialAdLoaded(ad: Yodo1MasInterstitialAd?) {
                            }

                            override fun onInterstitialAdFailedToLoad(
                                ad: Yodo1MasInterstitialAd?,
                                error: Yodo1MasError
                            ) {
                            }

                            override fun onInterstitialAdFailedToOpen(
                                ad: Yodo1MasInterstitialAd?,
                                error: Yodo1MasError?
                            ) {
                                startApplication()
                            }
                        })
                }
                // The null check comes before the !! so the branch is skipped cleanly when no
                // app-open source was chosen.
                yodo1MasAppOpenAd != null && yodo1MasAppOpenAd!!.isLoaded -> {
                    yodo1MasAppOpenAd?.showAd(this@BaseActivity)
                    yodo1MasAppOpenAd?.setAdListener(object : Yodo1MasAppOpenAdListener {
                        override fun onAppOpenAdOpened(ad: Yodo1MasAppOpenAd?) {
                        }

                        override fun onAppOpenAdClosed(ad: Yodo1MasAppOpenAd?) {
                            startApplication()
                        }

                        override fun onAppOpenAdFailedToLoad(
                            ad: Yodo1MasAppOpenAd?,
                            error: Yodo1MasError?
                        ) {
                        }

                        override fun onAppOpenAdFailedToOpen(
                            ad: Yodo1MasAppOpenAd?,
                            error: Yodo1MasError?
                        ) {
                            startApplication()
                        }

                        override fun onAppOpenAdLoaded(ad: Yodo1MasAppOpenAd?) {
                        }

                    })
                }
                // Neither ad is ready and time is left: this run schedules the next one and
                // returns without starting the app.
                count < countShowTime -> {
                    handler.postDelayed(this, 250)
                }
                else -> {
                    // Both lateinit fields must be set, or reading them would throw
                    // UninitializedPropertyAccessException.
                    if (this@BaseActivity::handlerVersion.isInitialized && this@BaseActivity::runnableVersion.isInitialized) {
                        handlerVersion.removeCallbacks(runnableVersion)
                    }
                    // The isFinishing check keeps a dialog from being shown on an activity that is
                    // already closing. In that case, or when no dialog was set, the app starts
                    // directly.
                    if (dialogCustomShowSelection != null && !isFinishing) {
                        dialogCustomShowSelection?.show()
                    } else {
                        startApplication()
                    }
                }
            }
            // Runs on every branch, including after an ad is shown, so count keeps counting runs
            // and not just waits.
            ++count
        }
    }
    /**
     * Starts at 1 and is never reset here, so a second poll started on the same instance continues
     * from the old value.
     */
    var count = 1
    /**
     * Upper bound for count. Callers raise it to let the poll wait; at 0 there is no waiting at
     * all.
     */
    var countShowTime = 0

    /**
     * load ads all type
     */
    private fun customAdsLoading() {
        // The new instance becomes the global customInterstitialAds only when it reports itself
        // loaded, so showAds never sees an instance that is still loading. Close and failure are
        // ignored here, because showAds attaches its own listener before showing.
        val ads = CustomInterstitialAds()
        ads.customAdsListener(object : InterstitialAdsListenerData {
            override fun onInterstitialAdsLoaded() {
                customInterstitialAds = ads
            }

            override fun onInterstitialAdsClose() {
            }

            override fun onInterstitialAdsFailedAds() {
            }
        })
        // The listener is attached before builder is called, so it is already in place whenever
        // the loaded callback fires.
        ads.builder(this)
        // DialogFragment.setStyle must be applied before the fragment creates its dialog, so it is
        // set here, long before showAds calls show.
        ads.setStyle(DialogFragment.STYLE_NO_FRAME, 0)
    }

    /**
     * Builds a new app-store dialog only when none is held. A loaded one is kept until showAds
     * shows it and clears the global on close, which lets the next call build a fresh one.
     */
    private fun appStoreLoading(adsName: String) {
        if (appStoreCustomAdsDialog == null) {
            val appStoreData = AppStoreCustomAdsDialog()
            StringBuilder().append("appStoreData: ").append(appStoreData)
            appStoreData.customAdsListener(object : InterstitialAdsListenerData {
                override fun onInterstitialAdsLoaded() {
                    appStoreCustomAdsDialog = appStoreData
                }

                override fun onInterstitialAdsClose() {
                }

                override fun onInterstitialAdsFailedAds() {
                }
            })
            appStoreData.setCustomAdsData(this)
            appStoreData.setStyle(DialogFragment.STYLE_NO_FRAME, 0)
        }
    }

    /**
     * banner ads loading
     */
    fun bannerAdsLoading(layout: LinearLayout, adsName: String, type: ArrayList<String>) {
        if (type.size > 0) {
            when (type[0]) {
                "play_game" -> {
                    // The old content is cleared even when isGameActiveApp is false, in which case
                    // the layout is left empty but still visible.
                    layout.removeAllViews()
                    if (isGameActiveApp) {
                        CustomGameAds(layout)
                    }
                }
                "NO_DATA_FOUND" -> {
                    // GONE removes the container from layout, so it takes no space when there is
                    // nothing to show.
                    layout.removeAllViews()
                    layout.visibility = View.GONE
                }
                "yodo1" -> {
                    val bannerAdView = Yodo1MasBannerAdView(this)
                    bannerAdView.setAdSize(Yodo1MasBannerAdSize.Banner)
                    bannerAdView.setAdListener(object : Yodo1MasBannerAdListener {
                        override fun onBannerAdLoaded(bannerAdView: Yodo1MasBannerAdView?) {
                            // Old content is swapped out only once the new banner has loaded, so
                            // the previous banner stays visible during loading and after a
                            // failure.
                            layout.removeAllViews()
                            layout.addView(bannerAdView)
                        }

                        override fun onBannerAdFailedToLoad(
                            bannerAdView: Yodo1MasBannerAdView?,
                            error: Yodo1MasError
                        ) {
                        }

                        override fun onBannerAdOpened(bannerAdView: Yodo1MasBannerAdView?) {
                        }

                        override fun onBannerAdFailedToOpen(
                            bannerAdView: Yodo1MasBannerAdView?,
                            error: Yodo1MasError
                        ) {
                        }

                        override fun onBannerAdClosed(bannerAdView: Yodo1MasBannerAdView?) {
                        }
                    })
                    bannerAdView.loadAd()
                }
                "CUSTOM" -> {
                    layout.removeAllViews()
                    CustomAds(layout)
                }
            }
        }
    }

    /**
     * Set by loadingAds for the play_game source, and read and cleared by showAds, so each game ad
     * load allows one show.
     */
    var isShowGameAds = false
    /**
     * Starts loading the ad named by the list's first entry, at most one at a time across the app,
     * because isStartLoadingAds is global and is cleared only by showAds. Example: if the list
     * starts with CUSTOM and tbOriginalCustomAds is empty, the flag stays false and nothing loads,
     * so a later call can try again. A play_game entry sets the flags only when isGameEnable() is
     * true; no request is made.
     */
    fun loadingAds(type: ArrayList<String>, adsName: String) {
        if (isStartLoadingAds) {
            return
        }
        when {
            type.size > 0 -> {
                when (type[0]) {
                    "yodo1" -> {
                        // The flag is set before the request, so repeat calls return early even
                        // while this load is pending.
                        isStartLoadingAds = true
                        // The listener ignores every event; showAds learns readiness by polling
                        // isLoaded and installs its own listener when it shows the ad.
                        Yodo1MasInterstitialAd.getInstance().setAdListener(object : Yodo1MasInterstitialAdListener {
                            override fun onInterstitialAdFailedToLoad(ad: Yodo1MasInterstitialAd?, error: Yodo1MasError?) {
                            }

                            override fun onInterstitialAdClosed(ad: Yodo1MasInterstitialAd?) {
                            }

                            override fun onInterstitialAdFailedToOpen(
                                ad: Yodo1MasInterstitialAd?,
                                error: Yodo1MasError?
                            ) {
                            }

                            override fun onInterstitialAdLoaded(ad: Yodo1MasInterstitialAd?) {
                            }

                            override fun onInterstitialAdOpened(ad: Yodo1MasInterstitialAd?) {
                            }
                        })
                        Yodo1MasInterstitialAd.getInstance().loadAd(this)
                    }
                    "play_game" -> {
                        if (isGameEnable()) {
                            isStartLoadingAds = true
                            isShowGameAds = true
                        }

                    }
                    "CUSTOM" -> {
                        if (tbOriginalCustomAds.size > 0) {
                            isStartLoadingAds = true
                            customAdsLoading()
                        }
                    }
                    "app_store" -> {
                        if (tbOriginalCustomAds.size > 0) {
                            isStartLoadingAds = true
                            appStoreLoading(adsName)
                        }
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Preloads a Yodo1 interstitial for leaving a screen. When a load fails, it asks
     * adsWaterFallData for the next list under the same adsName and calls itself again. The chain
     * stops when that list is empty or its first entry is not yodo1. It does not use
     * isStartLoadingAds, so it can run beside loadingAds on the same singleton, and whichever sets
     * its listener last receives the events.
     */
    fun loadingAdsExit(type: ArrayList<String>, adsName: String) {
        when {
            type.size > 0 -> {
                when (type[0]) {
                    "yodo1" -> {
                        Yodo1MasInterstitialAd.getInstance()
                            .setAdListener(object : Yodo1MasInterstitialAdListener {
                                override fun onInterstitialAdLoaded(ad: Yodo1MasInterstitialAd?) {

                                }

                                override fun onInterstitialAdClosed(ad: Yodo1MasInterstitialAd?) {

                                }

                                override fun onInterstitialAdOpened(ad: Yodo1MasInterstitialAd?) {

                                }

                                override fun onInterstitialAdFailedToLoad(
                                    ad: Yodo1MasInterstitialAd?,
                                    error: Yodo1MasError
                                ) {
                                    StringBuilder().append(" onInterstitialAdFailedToLoad ")
                                        .append(error.code).append(' ').append(error.message)
                                    loadingAdsExit(adsWaterFallData(adsName), adsName)
                                }

                                override fun onInterstitialAdFailedToOpen(
                                    ad: Yodo1MasInterstitialAd?,
                                    error: Yodo1MasError
                                ) {


                                }
                            })
                        Yodo1MasInterstitialAd.getInstance().loadAd(this)
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Loads a native ad into layout from the list's first entry. When a Yodo1 native load fails,
     * it asks adsWaterFallData for the next list under the same adsName and recurses. The chain
     * ends when that list is empty or names a source not handled here. Each Yodo1 attempt creates
     * a fresh view.
     */
    fun loadingAdsNative(
        type: ArrayList<String>,
        adsName: String,
        layout: LinearLayout
    ) {
        StringBuilder().append("adsName= ").append(adsName)
            .append(" type=").append(type)
        when {
            type.size > 0 -> {
                when (type[0]) {
                    "CUSTOM" -> {
                        nativeCustomAds(layout)
                    }
                    "NO_DATA_FOUND" -> {
                        // Only the HomeTopNative slot resets isFirstTimeLoad, so a later pass can
                        // treat the home native slot as not yet loaded; other slots with no data
                        // do nothing.
                        if (adsName == "HomeTopNative") {
                            isFirstTimeLoad = false
                        }
                    }
                    "yodo1" -> {
                        val yodo1MasNativeAdView = Yodo1MasNativeAdView(this)
                        // The native view draws a white background of its own, separate from
                        // whatever the container uses.
                        yodo1MasNativeAdView.setAdBackgroundColor("#ffffff")
                        // MATCH_PARENT sizes the view to the container it is added to once it
                        // loads.
                        yodo1MasNativeAdView.layoutParams =
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        yodo1MasNativeAdView.setAdListener(object : Yodo1MasNativeAdListener {
                            override fun onNativeAdLoaded(view: Yodo1MasNativeAdView?) {
                                // The container is cleared only when the new view has loaded, so
                                // old content stays until it is replaced.
                                layout.removeAllViews()
                                layout.addView(view)
                            }

                            override fun onNativeAdFailedToLoad(
                                view: Yodo1MasNativeAdView?,
                                error: Yodo1MasError
                            ) {
                                loadingAdsNative(adsWaterFallData(adsName), adsName, layout)
                            }
                        })
                        yodo1MasNativeAdView.loadAd()
                    }
                }
            }
            else -> {

            }

        }
    }

    /**
     * Loads the splash ad that runnable later shows. Both sources, on load failure, fetch the next
     * splash list from adsWaterFallData and recurse until a list is empty or names nothing handled
     * here. Nothing is shown from these listeners; display happens only in runnable or showAds.
     */
    fun loadingAdsSplash(type: ArrayList<String>) {
        type.toString()
        when {
            type.size > 0 -> {
                when (type[0]) {
                    "yodo1" -> {
                        Yodo1MasInterstitialAd.getInstance()
                            .setAdListener(object : Yodo1MasInterstitialAdListener {
                                override fun onInterstitialAdLoaded(ad: Yodo1MasInterstitialAd?) {

                                }

                                override fun onInterstitialAdClosed(ad: Yodo1MasInterstitialAd?) {

                                }

                                override fun onInterstitialAdOpened(ad: Yodo1MasInterstitialAd?) {

                                }

                                override fun onInterstitialAdFailedToLoad(
                                    ad: Yodo1MasInterstitialAd?,
                                    error: Yodo1MasError
                                ) {
                                    // Each fallback call installs a new listener on the same
                                    // singleton, which replaces this one.
                                    loadingAdsSplash(adsWaterFallData("splash"))
                                    StringBuilder().append("______________________").append(error)
                                }

                                override fun onInterstitialAdFailedToOpen(
                                    ad: Yodo1MasInterstitialAd?,
                                    error: Yodo1MasError
                                ) {


                                }

                            })
                        Yodo1MasInterstitialAd.getInstance().loadAd(this)
                    }
                    "yodo1_app_open" -> {
                        // Assigned before loading starts. That is why runnable checks isLoaded as
                        // well as null.
                        yodo1MasAppOpenAd = Yodo1MasAppOpenAd.getInstance()
                        yodo1MasAppOpenAd?.setAdListener(object : Yodo1MasAppOpenAdListener {
                            override fun onAppOpenAdLoaded(ad: Yodo1MasAppOpenAd) {
                                // Keeps the instance the SDK reports as loaded, which runnable
                                // then shows.
                                yodo1MasAppOpenAd = ad
                            }

                            override fun onAppOpenAdOpened(ad: Yodo1MasAppOpenAd) {
                            }

                            override fun onAppOpenAdClosed(ad: Yodo1MasAppOpenAd) {
                                // Cleared after display, so runnable cannot show the same app-open
                                // ad twice. Note that runnable attaches its own listener when it
                                // shows the ad, which takes the place of this one.
                                yodo1MasAppOpenAd = null
                            }

                            override fun onAppOpenAdFailedToLoad(
                                ad: Yodo1MasAppOpenAd,
                                error: Yodo1MasError
                            ) {
                                error.jsonObject.toString()
                                loadingAdsSplash(adsWaterFallData("splash"))
                            }

                            override fun onAppOpenAdFailedToOpen(
                                ad: Yodo1MasAppOpenAd,
                                error: Yodo1MasError
                            ) {
                                StringBuilder().append("onAppOpenAdFailedToOpen ").append(error)
                            }

                        })
                        //load ad
                        yodo1MasAppOpenAd?.loadAd(this)
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * show the first available interstitial ad, then run the callback
     */
    fun showAds(callback: () -> Unit) {
        // Sources are tried in fixed order: Yodo1 interstitial, game ad, app-store dialog, custom
        // interstitial. The callback runs once, after whichever is shown closes (or the Yodo1
        // interstitial fails to open), or straight away when none is ready.
        if (Yodo1MasInterstitialAd.getInstance().isLoaded) {
            // The global flag is cleared as soon as this ad is taken, so loadingAds may start the
            // next load while this one is still on screen.
            isStartLoadingAds = false
            Yodo1MasInterstitialAd.getInstance().showAd(this)
            // This listener takes the place of the empty one from loadingAds, so only this show
            // reacts to close or open failure.
            Yodo1MasInterstitialAd.getInstance().setAdListener(object : Yodo1MasInterstitialAdListener {
                override fun onInterstitialAdLoaded(ad: Yodo1MasInterstitialAd?) {
                }

                override fun onInterstitialAdFailedToLoad(
                    ad: Yodo1MasInterstitialAd?,
                    error: Yodo1MasError?
                ) {
                }

                override fun onInterstitialAdClosed(ad: Yodo1MasInterstitialAd?) {
                    // Cleared again on close, in case a load was started and blocked in the
                    // meantime.
                    isStartLoadingAds = false
                    callback.invoke()
                }

                override fun onInterstitialAdOpened(ad: Yodo1MasInterstitialAd?) {
                }

                override fun onInterstitialAdFailedToOpen(
                    ad: Yodo1MasInterstitialAd?,
                    error: Yodo1MasError?
                ) {
                    // The flag was already cleared above, so only the callback is needed for the
                    // caller to carry on when the ad cannot open.
                    callback.invoke()
                }
            })
        } else if (isShowGameAds) {
            // Cleared before the game dialog is shown, so a second showAds call cannot show
            // another game ad from the same load.
            isShowGameAds = false
            isStartLoadingAds = false
            showGameFragment(object : AdsClose {
                override fun onDismiss() {
                    isStartLoadingAds = false
                    callback.invoke()
                }
            })
        } else if (appStoreCustomAdsDialog != null) {
            isStartLoadingAds = false
            // show is called with the held global; that same instance is then given the listener
            // that handles its close.
            appStoreCustomAdsDialog?.show(supportFragmentManager, "appStoreCustomAdsDialog")
            appStoreCustomAdsDialog?.customAdsListener(object : InterstitialAdsListenerData {
                override fun onInterstitialAdsLoaded() {

                }

                override fun onInterstitialAdsClose() {
                    if (appStoreCustomAdsDialog != null) {
                        //discard previous dialog fragment
                        supportFragmentManager.beginTransaction().remove(appStoreCustomAdsDialog!!)
                            .commit()
                    }
                    // Nulling the global lets a later appStoreLoading build a fresh dialog;
                    // without it, every later call would see this used one.
                    appStoreCustomAdsDialog = null
                    // Dispatchers.Main posts the callback to the main thread's queue, so it runs
                    // after this close handler has returned and not inside it.
                    CoroutineScope(Dispatchers.Main).launch {
                        callback.invoke()
                    }
                }

                override fun onInterstitialAdsFailedAds() {

                }
            })
        } else if (customInterstitialAds != null) {
            isStartLoadingAds = false
            // Same pattern as the app-store branch: show the ready fragment, then listen for its
            // close to remove it, clear the global and run the callback.
            customInterstitialAds?.show(supportFragmentManager, "CustomInterstitialAds")
            customInterstitialAds?.customAdsListener(object : InterstitialAdsListenerData {
                override fun onInterstitialAdsFailedAds() {

                }

                override fun onInterstitialAdsLoaded() {

                }

                override fun onInterstitialAdsClose() {
                    if (customInterstitialAds != null) {
                        //discard previous dialog fragment
                        supportFragmentManager.beginTransaction().remove(customInterstitialAds!!)
                            .commit()
                    }
                    customInterstitialAds = null
                    CoroutineScope(Dispatchers.Main).launch {
                        callback.invoke()
                    }
                }

            })
        } else {
            // Even with no ad, the callback is posted to the main queue, so callers see the same
            // deferred timing from every branch.
            CoroutineScope(Dispatchers.Main).launch {
                callback.invoke()
            }

        }
    }

    /**
     * show the next game ad as a dialog fragment
     */
    fun showGameFragment(adsClose: AdsClose) {
        // Shows one game ad from tbCustomAds and moves the rotation index. Example with three
        // entries: adsCount 2 shows index 2 and wraps to 0, and adsCount 0 shows index 0 and moves
        // to 1. Every failure path calls adsClose.onDismiss, so the caller's callback in showAds
        // still runs when nothing is shown.
        val gameList = tbCustomAds
        if (gameList.size > 0) {
            try {
                // If adsCount is past the end, for example after the list shrank, this throws
                // IndexOutOfBoundsException. The RuntimeException catch below handles it by
                // dismissing.
                val ads = gameList[adsCount]
                // rotate through the game list
                if (gameList.size - 1 == adsCount) {
                    adsCount = 0
                } else {
                    adsCount += 1
                }
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.commitAllowingStateLoss()
                // The chosen ad's fields go to GameFragmentDialog as arguments under these keys,
                // so renaming a key here requires the same change where the fragment reads it.
                val bundle = Bundle()
                bundle.putString("adsTitle", ads.adsTitle)
                bundle.putString("adsDesc", ads.adsDesc)
                bundle.putString("icon", ads.icon)
                bundle.putString("banner", ads.banner)
                bundle.putString("install", ads.install)
                val gameFragmentDialog = GameFragmentDialog()
                // The listener is set before show, so the dismissal reaches adsClose and, through
                // showAds, the caller.
                gameFragmentDialog.listener(adsClose)
                gameFragmentDialog.arguments = bundle
                gameFragmentDialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0)
                gameFragmentDialog.show(fragmentManager, "ads")
            } catch (e: NullPointerException) {
                // The three catches all call onDismiss; the first two are narrower cases of the
                // last.
                adsClose.onDismiss()
            } catch (e: RuntimeException) {
                adsClose.onDismiss()
            } catch (e: Exception) {
                adsClose.onDismiss()
            }
        } else {
            // No game entries: the caller is released at once.
            adsClose.onDismiss()
        }
    }

    /**
     * progress dialog shown while ads load
     */
    fun dialogProgressAds() {
        // Each call makes a new dialog and overwrites the field, so a caller that dismisses
        // through the field reaches only the newest one.
        dialogProgressAds = Dialog(this)
        dialogProgressAds!!.setContentView(R.layout.dialog_progress_ads)
        if (dialogProgressAds != null && dialogProgressAds!!.window != null) {
            dialogProgressAds!!.window!!
                .setBackgroundDrawableResource(R.color.dialog_bg)
        }
        if (dialogProgressAds != null) {
            // Touching outside does nothing, but back still cancels, because setCancelable is
            // true.
            dialogProgressAds!!.setCanceledOnTouchOutside(false)
        }
        if (dialogProgressAds != null) {
            dialogProgressAds!!.setCancelable(true)
        }
        @Suppress("deprecation") val display =
            (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay
        val outMetrics = DisplayMetrics()
        @Suppress("deprecation") display.getMetrics(outMetrics)
        // MATCH_PARENT on the window makes the progress layout cover the whole screen.
        if (dialogProgressAds != null && dialogProgressAds!!.window != null) {
            dialogProgressAds!!.window!!
                .setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
        }
        if (dialogProgressAds != null) {
            dialogProgressAds!!.show()
        }
    }

    /**
     * progress dialog, built but not shown here
     */
    fun dialogProgressFun() {
        // Like dialogProgressAds, but with both outside touch and back disabled, so only code can
        // close it.
        dialogProgress = Dialog(this)
        dialogProgress!!.setContentView(R.layout.dialog_progress)
        if (dialogProgress != null && dialogProgress!!.window != null) {
            dialogProgress!!.window!!
                .setBackgroundDrawableResource(R.color.dialog_bg)
        }
        if (dialogProgress != null) {
            dialogProgress!!.setCanceledOnTouchOutside(false)
        }
        if (dialogProgress != null) {
            dialogProgress!!.setCancelable(false)
        }
        @Suppress("deprecation") val display =
            (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay
        val outMetrics = DisplayMetrics()
        @Suppress("deprecation") display.getMetrics(outMetrics)
        // The window layout is set before any show, so the dialog opens full screen.
        if (dialogProgress != null && dialogProgress!!.window != null) {
            dialogProgress!!.window!!
                .setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
        }
    }

    /**
     * Privacy Policy Dialog
     */
    fun dialogPrivacyPolicy(
        privacyPolicyClick: PrivacyPolicyClick,
        userInterfaceClick: UserInterfaceClick
    ) {
        // Shows the consent dialog. Its text holds two tappable ranges, and Accept works only with
        // the checkbox ticked. Neither outside touch nor back closes it.
        val dialogPrivacyPolicy = Dialog(this)
        dialogPrivacyPolicy.setContentView(R.layout.dialog_privacy_policy)
        dialogPrivacyPolicy.window?.setBackgroundDrawableResource(R.color.dialog_bg)
        dialogPrivacyPolicy.setCanceledOnTouchOutside(false)
        dialogPrivacyPolicy.setCancelable(false)
        // The span offsets below are tied to this exact text. Changing a word means recounting
        // them.
        val ss =
            SpannableString("Agree to Terms of Services And Privacy Policy")
        val privacyPolicySpan = PrivacyPolicyClickSpan(dialogPrivacyPolicy, privacyPolicyClick)
        val userAgreementSpan = UserAgreeClickSpan(dialogPrivacyPolicy, userInterfaceClick)
        // Offsets 31 to 45 (end exclusive) cover "Privacy Policy", the last 14 characters of the
        // 45-character text.
        ss.setSpan(privacyPolicySpan, 31, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Offsets 9 to 26 (end exclusive) cover "Terms of Services"; that range gets the
        // user-agreement span.
        ss.setSpan(userAgreementSpan, 9, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        (dialogPrivacyPolicy.findViewById(R.id.txtPPUser) as AppCompatTextView).text = ss
        (dialogPrivacyPolicy.findViewById(R.id.txtPPUser) as AppCompatTextView).movementMethod =
            LinkMovementMethod.getInstance()
        (dialogPrivacyPolicy.findViewById(R.id.txtPPUser) as AppCompatTextView).highlightColor = Color.GRAY // color of text while click the url text
        (dialogPrivacyPolicy.findViewById(R.id.chkPrivacyAndUserAgree) as AppCompatCheckBox).setOnCheckedChangeListener { _, _ ->
        }

        (dialogPrivacyPolicy.findViewById(R.id.discardDialog) as AppCompatButton).setOnClickListener { dialogPrivacyPolicy.dismiss() }
        (dialogPrivacyPolicy.findViewById(R.id.acceptDialog) as AppCompatButton).setOnClickListener {
            // Accept goes on only with the checkbox ticked. Otherwise a toast is shown and the
            // dialog stays open. Accept calls privacyPolicyClick.onClick.
            if ((dialogPrivacyPolicy.findViewById(R.id.chkPrivacyAndUserAgree) as AppCompatCheckBox).isChecked) {
                // The callback runs before dismiss, so it can still use the dialog's context while
                // it is showing.
                privacyPolicyClick.onClick()
                dialogPrivacyPolicy.dismiss()
            } else {
                // The dialog stays open after this toast, so the user can tick the box and press
                // Accept again.
                Toast.makeText(this, R.string.accept_pp_tou, Toast.LENGTH_LONG).show()
            }
        }
        @Suppress("deprecation") val display =
            (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val outMetrics = DisplayMetrics()
        @Suppress("deprecation") display.getMetrics(outMetrics)
        // Applied before show, so the dialog opens full screen.
        dialogPrivacyPolicy.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        //This show dialog  area
        dialogPrivacyPolicy.show()
    }

    /**
     * Privacy Policy View Dialog
     */
    fun dialogPrivacyPolicyView(privacyPolicyClick: PrivacyPolicyClick) {
        // Shows the policy HTML in a WebView. Both buttons only dismiss, and neither calls
        // privacyPolicyClick.
        val dialogPrivacyPolicyView = Dialog(this)
        dialogPrivacyPolicyView.setContentView(R.layout.dialog_privacy_policy_view)
        dialogPrivacyPolicyView.window?.setBackgroundDrawableResource(R.color.dialog_bg)
        dialogPrivacyPolicyView.setCanceledOnTouchOutside(false)
        dialogPrivacyPolicyView.setCancelable(false)

        val webView = this.let {
            (dialogPrivacyPolicyView.findViewById(R.id.webView) as WebView)
        }
        // loadData shows whatever policy holds at call time; setting policy later does not change
        // an open dialog.
        webView.loadData(policy, "text/html", "UTF-8")

        (dialogPrivacyPolicyView.findViewById(R.id.discardPVDialog) as AppCompatButton).setOnClickListener { dialogPrivacyPolicyView.dismiss() }
        (dialogPrivacyPolicyView.findViewById(R.id.acceptPVDialog) as AppCompatButton).setOnClickListener { dialogPrivacyPolicyView.dismiss() }
        @Suppress("deprecation") val display =
            (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val outMetrics = DisplayMetrics()
        @Suppress("deprecation") display.getMetrics(outMetrics)
        dialogPrivacyPolicyView.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        //This show dialog  area
        dialogPrivacyPolicyView.show()
    }

    /**
     * User Agreement View Dialog
     */
    fun dialogUserAgreementView(privacyPolicyClick: PrivacyPolicyClick) {
        // Same as dialogPrivacyPolicyView, but it loads userAgree, and both of its buttons also
        // only dismiss.
        val dialogUserAgreementView = Dialog(this)
        dialogUserAgreementView.setContentView(R.layout.dialog_useragree_view)
        dialogUserAgreementView.window?.setBackgroundDrawableResource(R.color.dialog_bg)
        dialogUserAgreementView.setCanceledOnTouchOutside(false)
        dialogUserAgreementView.setCancelable(false)

        val webView = this.let {
            (dialogUserAgreementView.findViewById(R.id.webView) as WebView)
        }
        // Reads userAgree when the dialog is built, so the caller must set it before calling.
        webView.loadData(userAgree, "text/html", "UTF-8")

        (dialogUserAgreementView.findViewById(R.id.discardUserDialog) as AppCompatButton).setOnClickListener { dialogUserAgreementView.dismiss() }
        (dialogUserAgreementView.findViewById(R.id.acceptUserDialog) as AppCompatButton).setOnClickListener { dialogUserAgreementView.dismiss() }
        @Suppress("deprecation") val display =
            (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val outMetrics = DisplayMetrics()
        @Suppress("deprecation") display.getMetrics(outMetrics)
        dialogUserAgreementView.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        //This show dialog  area
        dialogUserAgreementView.show()
    }

    /**
     * exit dialog, built here and shown by the caller
     */
    fun exitDialog() {
        // Builds a new exit dialog each time and stores it in dialog. Callers show it later and
        // can use exitDialogIsEnable to learn whether it has been built.
        dialog = Dialog(this)
        // Android requires window features to be requested before setContentView, which is why
        // this comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Makes the dialog's window immersive and full screen, hiding the status bar while it is
        // open.
        dialog.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        // The !! throws if the dialog has no window; the line above used ?. for the same window.
        dialog.window!!.setBackgroundDrawableResource(R.color.dialog_bg)

        dialog.setContentView(R.layout.dialog_app_exit_screen)

        //Add the button one by one
        val btnYes = dialog.findViewById(R.id.btn_yes) as AppCompatButton
        btnYes.setOnClickListener {
            dialog.dismiss()
            // exitProcess ends the whole process and not just this activity, so no onDestroy or
            // other lifecycle callbacks run afterwards.
            exitProcess(0)
        }

        val btnNo = dialog.findViewById(R.id.btn_no) as AppCompatButton
        btnNo.setOnClickListener { dialog.dismiss() }
        // The exit native ad starts loading while the dialog is built, so it can be in the
        // container by the time the caller shows the dialog.
        val exitNativeAds = adsBuilder(this, "ExitAppNative")
        val adsView = dialog.findViewById(R.id.layoutAdsContainer) as LinearLayout
        loadingAdsNative(exitNativeAds, "ExitAppNative", adsView)
        @Suppress("deprecation") val display =
            (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val outMetrics = DisplayMetrics()
        @Suppress("deprecation") display.getMetrics(outMetrics)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    fun exitDialogIsEnable(): Boolean {
        // Checks the lateinit field, so it is false until exitDialog has run once on this
        // instance.
        return this::dialog.isInitialized
    }

    /**
     * start application
     */
    fun startApplication() {
        // startAppFlag makes this a one-time action per instance, even though ad close and failure
        // callbacks can each call it.
        if (startAppFlag == 0) {
            //Check First Open Application
            appOpenRequest()
            // The flag is set before startActivity, so a call made while the launch is in progress
            // is ignored.
            startAppFlag = 1
            val startActivity =
                Intent(this, MainActivity::class.java).apply {
                    // CLEAR_TASK with NEW_TASK ends the current task's activities, so back from
                    // MainActivity does not return to this screen.
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            startActivity(startActivity)
        }
    }

    /**
     * Report the user dialog
     */
    @SuppressLint("SetTextI18n")
    fun reportUserDialogCommon(str: Array<String>, callback: (message: Int) -> Unit) {
        // Report dialog whose str must hold at least four entries: the reported id, gender,
        // profile and name, read by reportData as indexes 0 to 3. The callback gets
        // R.string.cancel, R.string.report or R.string.report_. Closing by outside touch or back
        // calls no callback.
        val reportDialog = Dialog(this)
        reportDialog.setContentView(R.layout.dialog_report)
        reportDialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)
        reportDialog.setCanceledOnTouchOutside(true)
        reportDialog.setCancelable(true)
        val radio = reportDialog.findViewById<RadioGroup>(R.id.radio)

        //Report btn
        (reportDialog.findViewById(R.id.submitBtn) as AppCompatButton).setOnClickListener {
            // false marks a plain report, so reportData answers with R.string.report.
            reportData(radio, str, reportDialog, false, callback)
        }
        // Cancel btn
        (reportDialog.findViewById(R.id.cancelBtn) as AppCompatButton).setOnClickListener {
            callback.invoke(R.string.cancel)
            reportDialog.dismiss()
        }
        //Report and Block btn
        (reportDialog.findViewById(R.id.btnReportBlock) as AppCompatButton).setOnClickListener {
            // true marks report and block, so reportData answers with R.string.report_.
            reportData(radio, str, reportDialog, true, callback)
        }
        (reportDialog.findViewById(R.id.btnReportBlock) as AppCompatButton).text =
            resources.getString(R.string.block_) + " and " + resources.getString(
                R.string.block
            )
        @Suppress("deprecation") val display =
            (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val outMetrics = DisplayMetrics()
        @Suppress("deprecation") display.getMetrics(outMetrics)
        // WRAP_CONTENT keeps the height to the content, unlike the full-screen dialogs above.
        reportDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        reportDialog.show()
    }

    /**
     * Report to user method
     */
    fun reportData(
        radio: RadioGroup,
        str: Array<String>,
        dialog: Dialog,
        isReportBlock: Boolean,
        callback: (message: Int) -> Unit
    ) {
        // Maps the checked radio button to a report reason, queues the event as a ReportUserJob,
        // then closes the dialog and calls back. With no button checked, checkedRadioButtonId is
        // -1 and falls to the else branch: the dialog stays open and a toast asks for a reason.
        // The three branches differ only in the reason text.
        when (radio.checkedRadioButtonId) {
            R.id.radio1 -> {
                try {
                    // Payload keys: eventName, app_name, reportBy (this user), reportTo, reason,
                    // gender, profile, name and datetime. str supplies entries 0 to 3; an array
                    // shorter than four throws ArrayIndexOutOfBoundsException, which these catches
                    // do not handle.
                    val eventData = JsonObject()
                    eventData.addProperty("eventName", "report")
                    eventData.addProperty("app_name", appName)
                    eventData.addProperty("reportBy", userIdApp)
                    eventData.addProperty("reportTo", str[0])
                    eventData.addProperty("reason", "Inappropriate Behaviour")
                    eventData.addProperty("gender", str[1])
                    eventData.addProperty("profile", str[2])
                    eventData.addProperty("name", str[3])
                    eventData.addProperty("datetime", currentDate)
                    // With ?. the job is skipped when no job manager is returned, yet the dialog
                    // still closes and the callback still fires.
                    IxriVan.context.getMainJobManager()?.addJobInBackground(
                        ReportUserJob(
                            eventData.toString()
                        )
                    )

                    // Dismiss comes before the callback, so the callback's own UI is not placed
                    // under the closing dialog.
                    dialog.dismiss()
                    if (isReportBlock) {
                        callback.invoke(R.string.report_)
                    } else {
                        callback.invoke(R.string.report)
                    }
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
            R.id.radio2 -> {
                try {
                    val eventData = JsonObject()
                    eventData.addProperty("eventName", "report")
                    eventData.addProperty("app_name", appName)
                    eventData.addProperty("reportBy", userIdApp)
                    eventData.addProperty("reportTo", str[0])
                    eventData.addProperty("reason", "Wrong Gender")
                    eventData.addProperty("gender", str[1])
                    eventData.addProperty("profile", str[2])
                    eventData.addProperty("name", str[3])
                    eventData.addProperty("datetime", currentDate)
                    IxriVan.context.getMainJobManager()?.addJobInBackground(
                        ReportUserJob(
                            eventData.toString()
                        )
                    )

                    dialog.dismiss()
                    if (isReportBlock) {
                        callback.invoke(R.string.report_)
                    } else {
                        callback.invoke(R.string.report)
                    }
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
            R.id.radio3 -> {
                try {
                    val eventData = JsonObject()
                    eventData.addProperty("eventName", "report")
                    eventData.addProperty("app_name", appName)
                    eventData.addProperty("reportBy", userIdApp)
                    eventData.addProperty("reportTo", str[0])
                    eventData.addProperty("reason", "Nudity")
                    eventData.addProperty("gender", str[1])
                    eventData.addProperty("profile", str[2])
                    eventData.addProperty("name", str[3])
                    eventData.addProperty("datetime", currentDate)
                    IxriVan.context.getMainJobManager()?.addJobInBackground(
                        ReportUserJob(
                            eventData.toString()
                        )
                    )

                    dialog.dismiss()
                    if (isReportBlock) {
                        callback.invoke(R.string.report_)
                    } else {
                        callback.invoke(R.string.report)
                    }
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Centered, so the toast shows over the middle of the dialog and not at the screen
                // bottom.
                val toast = Toast.makeText(this, R.string.report_reason, Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        }
    }

    /**
     * Report the user dialog, without its Report and Block button
     */
    @SuppressLint("SetTextI18n")
    fun reportUserDialogNoBlock(str: Array<String>, callback: (message: Int) -> Unit) {
        // Same dialog as reportUserDialogCommon, but with the report-and-block button hidden, so
        // the callback only ever gets R.string.cancel or R.string.report.
        val reportDialog = Dialog(this)
        reportDialog.setContentView(R.layout.dialog_report)
        // Here the window is read with !!, unlike the ?. used in reportUserDialogCommon.
        reportDialog.window!!.decorView.setBackgroundResource(android.R.color.transparent)
        reportDialog.setCanceledOnTouchOutside(true)
        reportDialog.setCancelable(true)
        val radio = reportDialog.findViewById<RadioGroup>(R.id.radio)

        //Report btn
        (reportDialog.findViewById(R.id.submitBtn) as AppCompatButton).setOnClickListener {
            reportData(radio, str, reportDialog, false, callback)
        }
        // Cancel btn
        (reportDialog.findViewById(R.id.cancelBtn) as AppCompatButton).setOnClickListener {
            callback.invoke(R.string.cancel)
            reportDialog.dismiss()
        }
        //Report and Block btn is hidden here
        (reportDialog.findViewById(R.id.btnReportBlock) as AppCompatButton).visibility = View.GONE
        @Suppress("deprecation") val display =
            (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val outMetrics = DisplayMetrics()
        @Suppress("deprecation") display.getMetrics(outMetrics)
        reportDialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        reportDialog.show()
    }

    /**
     * Block the user dialog
     */
    @SuppressLint("SetTextI18n")
    fun blockUserDialog(str: Array<String>, callback: (message: Int) -> Unit) {
        // Block confirmation. Block sends a report event with reason Block and answers
        // R.string.report_. Cancel answers R.string.cancel. The third button closes this dialog
        // and opens the no-block report dialog. Outside touch or back closes it with no callback.
        val blockDialog = Dialog(this)
        blockDialog.setContentView(R.layout.dialog_block)
        blockDialog.window!!.decorView.setBackgroundResource(android.R.color.transparent)
        blockDialog.setCanceledOnTouchOutside(true)
        blockDialog.setCancelable(true)
        (blockDialog.findViewById(R.id.blockUser) as AppCompatTextView).text =
            resources.getString(R.string.block_) + " " + str[3] + "?"

        //Block btn
        (blockDialog.findViewById(R.id.submitBtnBlock) as AppCompatButton).setOnClickListener {
            try {
                val eventData = JsonObject()
                // The block goes out through the report event; only the reason field, Block, tells
                // it apart from other reports.
                eventData.addProperty("eventName", "report")
                eventData.addProperty("app_name", appName)
                eventData.addProperty("reportBy", userIdApp)
                eventData.addProperty("reportTo", str[0])
                eventData.addProperty("reason", "Block")
                eventData.addProperty("gender", str[1])
                eventData.addProperty("profile", str[2])
                eventData.addProperty("name", str[3])
                eventData.addProperty("datetime", currentDate)
                IxriVan.context.getMainJobManager()?.addJobInBackground(
                    ReportUserJob(
                        eventData.toString()
                    )
                )

                blockDialog.dismiss()
                // R.string.report_ is the same code reportData uses for report and block, so
                // callers can treat both results the same way.
                callback.invoke(R.string.report_)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
        // Cancel btn
        (blockDialog.findViewById(R.id.cancelBtnBlock) as AppCompatButton).setOnClickListener {
            callback.invoke(R.string.cancel)
            blockDialog.dismiss()
        }
        // Block and Report btn: opens the report dialog
        (blockDialog.findViewById(R.id.btnBlockReport) as AppCompatButton).setOnClickListener {
            blockDialog.dismiss()
            // Only the first four entries are passed on; str needs at least that many, or building
            // this array throws.
            reportUserDialogNoBlock(arrayOf(str[0], str[1], str[2], str[3])) {
                when(it) {
                    R.string.cancel -> callback.invoke(R.string.cancel)
                    R.string.report -> callback.invoke(R.string.report)
                    // report_ is also mapped to report, so this path never passes report_ on to
                    // the caller.
                    R.string.report_ -> callback.invoke(R.string.report)
                }
            }
        }
        (blockDialog.findViewById(R.id.btnBlockReport) as AppCompatButton).text =
                resources.getString(R.string.block) + " and " + resources.getString(
                        R.string.block_
                )

        @Suppress("deprecation") val display =
            (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val outMetrics = DisplayMetrics()
        @Suppress("deprecation") display.getMetrics(outMetrics)
        blockDialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        blockDialog.show()
    }

    /**
     * Unblock the user
     */
    fun unBlock(userName: String, id: String, listener: UnBlockListener) {
        // The request body holds only eventName and id. userName and listener go to
        // UnBlockCallback, which handles the response.
        val apiService = getApiService(SOCKET_CONNECTION)
        // Nothing is sent when no API service is available, and the listener hears of a failure.
        if (apiService != null) {
            val eventData = JsonObject()
            eventData.addProperty("eventName", "unblock")
            eventData.addProperty("id", id)
            apiService.userBody(eventData).enqueue(UnBlockCallback(userName, listener))
        } else listener.onFail()
    }

    override fun onDestroy() {
        // freeMemory runs before super.onDestroy, while the activity is still in a valid state.
        freeMemory()
        super.onDestroy()
    }

    /**
     * Each view gets its own listener and lastClickTime, so debouncing is per view. Example with
     * the default 600 ms: a click at 1000 ms runs the action, a click at 1400 ms (400 ms later) is
     * dropped, and one at 1700 ms runs. The first click always passes, because lastClickTime
     * starts at 0 and elapsedRealtime counts from boot.
     */
    fun View.clickWithDebounce(debounceTime: Long = 600L, action: () -> Unit) {
        this.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                // ignore clicks arriving within debounceTime of the previous one
                if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
                else action()
                // The time is taken after the action finishes, so a slow action moves the window
                // forward; dropped clicks return before this line and do not move it.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    /**
     * rate us dialog box
     */
    open fun mRateUseDialog() {
        // Rate dialog. Submit with a rating above 4 starts the Play in-app review and then opens
        // the store page; anything else opens the suggestion dialog. mRateValue is a field that
        // keeps its value between openings and starts at 0, so submitting untouched leads to
        // suggestions.
        val rateUs = Dialog(this)
        rateUs.setContentView(R.layout.dialog_rate_us)

        rateUs.window!!.setBackgroundDrawableResource(R.color.dialog_bg)
        rateUs.setCanceledOnTouchOutside(false)
        rateUs.setCancelable(true)

        // dialog cancel
        rateUs.findViewById<View>(R.id.mDialogCancelBtn).setOnClickListener { rateUs.dismiss() }

        // rate us dialog submit button
        rateUs.findViewById<View>(R.id.mRateSubmitBtn).setOnClickListener {
            // The check is strictly greater than 4, so a rating of exactly 4 goes to the
            // suggestion dialog.
            if (mRateValue > 4) {
                //if this external link then activity checking
                if (!isFinishing) {
                    // ReviewManager calls are asynchronous. The rate dialog is dismissed below at
                    // once, before the review flow has finished.
                    val reviewManager: ReviewManager =
                        ReviewManagerFactory.create(this@BaseActivity)
                    //start task from request review flow
                    val reviewRequest = reviewManager.requestReviewFlow()
                    // The store page is opened in both outcomes of the request: after the launched
                    // flow completes, or straight away when the request fails.
                    reviewRequest.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            //getting reviewInfo object
                            val reviewInfo =
                                task.result
                            // ask to user for rate and review
                            val flow =
                                reviewManager.launchReviewFlow(this@BaseActivity, reviewInfo)
                            // The listener fires when the flow is done, whatever the user did, so
                            // the store page opens in every case.
                            flow.addOnCompleteListener {

                                // The flow has finished. The API does not indicate whether the user
                                // reviewed or not, or even whether the review dialog was shown. Thus, no
                                // matter the result, we continue our app flow.
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=com.ixrivan.randomvideocall")
                                    )
                                )
                            }
                            flow.addOnFailureListener {
                            }
                        } else {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=com.ixrivan.randomvideocall")
                                )
                            )
                            // There was some problem, continue regardless of the result.
                        }
                    }

                }
            } else {
                mSuggestionDialog()
            }
            // Dismiss runs on both branches after the next step has been started.
            rateUs.dismiss()
        }

        // rating bar value get
        (rateUs.findViewById(R.id.rating) as AppCompatRatingBar).onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { bar, rating, fromUser ->
                    mRateValue = bar.rating
                }

        @Suppress("deprecation") val display =
            (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val outMetrics = DisplayMetrics()
        @Suppress("deprecation") display.getMetrics(outMetrics)
        rateUs.window!!
            .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        //if this external link then activity checking

        if (!isFinishing) {
            // Not shown while finishing, since a dialog on a closing activity has no window to
            // attach to.
            rateUs.show()
        }
    }

    /**
     * Suggestion dialog box
     */
    open fun mSuggestionDialog() {
        // Suggestion dialog whose first button, despite its id, sends feedback by e-mail, and
        // whose second button, despite its id, opens the store page. Each button does nothing
        // while the activity is finishing.
        val mSuggestion = Dialog(this)
        mSuggestion.setContentView(R.layout.dialog_suggestion)

        mSuggestion.window!!.setBackgroundDrawableResource(R.color.dialog_bg)
        mSuggestion.setCanceledOnTouchOutside(false)
        mSuggestion.setCancelable(true)
        // first button: send a suggestion by e-mail
        mSuggestion.findViewById<View>(R.id.mDialogCancelBtn).setOnClickListener {
            if (!isFinishing) {
                mSuggestion.dismiss()
                //open suggestion email activity
                val email = Intent(Intent.ACTION_SENDTO)
                val recipients = arrayOf<String>("suggestions@mail.example")
                // A mailto: URI with ACTION_SENDTO limits the targets to e-mail clients; the
                // recipients travel in the extras.
                email.data = Uri.parse("mailto:") // only email apps should handle this
                email.putExtra(Intent.EXTRA_EMAIL, recipients)
                email.putExtra(Intent.EXTRA_CC, "suggestions@mail.example")
                // The subject carries the app name and BuildConfig.VERSION_NAME, so each message
                // names the build it came from.
                email.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Suggestion " + this.getString(R.string.app_name) + " | ver " + BuildConfig.VERSION_NAME + " |"
                )
                // If no app can handle the intent, nothing happens, and startActivity is never
                // called with an intent no app can handle.
                if (email.resolveActivity(this.packageManager) != null) {
                    startActivity(Intent.createChooser(email, "Send mail"))
                }
            }
        }
        // second button: open the store page
        mSuggestion.findViewById<View>(R.id.mRateSubmitBtn).setOnClickListener {
            if (!isFinishing) {
                // Dismissed before leaving, so the dialog is not still up when the user returns.
                mSuggestion.dismiss()
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=com.ixrivan.randomvideocall")
                    )
                )
            }
        }
        // Get Width & Height of the dialog
        //noinspection deprecation
        val mDisplay =
            (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val mOutMetrics = DisplayMetrics()
        //noinspection deprecation
        mDisplay.getMetrics(mOutMetrics)
        // Full-screen layout is applied before show, as in the other dialogs here.
        mSuggestion.window!!
            .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        //if this external link then activity checking

        if (!isFinishing) {
            // Shown only while the activity is not finishing, the same check used by
            // mRateUseDialog.
            mSuggestion.show()
        }
    }
}
