/*
 * Shows an ad whenever the whole app returns to the foreground. It observes the process lifecycle
 * for ON_START and the activity callbacks to track the current activity. A loaded Yodo1 app-open
 * ad takes priority. Otherwise a full-screen dialog shows the next ad from tbOriginalCustomAds,
 * advancing the adsOriginalCount index shared with Ads.kt. The isOpenGames flag suppresses one
 * foreground event, and isShowAdsDialog stops a second dialog from opening while one is up.
 */
package com.ixrivan.randomvideocall.appads

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.activity.SplashActivity
import com.ixrivan.randomvideocall.asynctask.appOpenRequest
import com.ixrivan.randomvideocall.db.adsIsActive
import com.ixrivan.randomvideocall.db.adsOriginalCount
import com.ixrivan.randomvideocall.db.isOpenGames
import com.ixrivan.randomvideocall.db.showGame
import com.ixrivan.randomvideocall.db.api.tbOriginalCustomAds
import com.bumptech.glide.Glide
import com.yodo1.mas.appopenad.Yodo1MasAppOpenAd

class AppOpenManager(private val app: IxriVan) : LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Set on start and resume and cleared when any activity is destroyed, even one that is not
     * current. It can be null at ON_START time, and then nothing is shown.
     */
    private var currentActivity: Activity? = null
    private var isShowingAd = false
    private var loadTime: Long = 0
    private var isCustomAds = false
    private val TAG = "AppOpenManager"
    /**
     * Public and true while the custom dialog is showing or being built.
     */
    var isShowAdsDialog = false
    /**
     * Registration happens in the constructor, so each instance adds its own callbacks and
     * observer.
     */
    init {
        app.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this)
    }
    private fun showAdIfAvailable() {
        // One-shot suppression: a true flag consumes this foreground event and resets to false. A
        // null value throws here.
        if (isOpenGames!!) {
            isOpenGames = false
            return
        }
        if (currentActivity is SplashActivity) {
            return
        }
            // Show the Yodo1 app open ad if loaded, otherwise fall back to a custom ad dialog.
            if (Yodo1MasAppOpenAd.getInstance()?.isLoaded == true) {

                currentActivity?.let {
                    Yodo1MasAppOpenAd.getInstance()?.showAd(it)
                }
            }else{
                currentActivity?.let { showGameFragment(it) }
            }
    }

    /**
     * Skips when the list is empty, the context is null, a dialog is already up, or the "App_Open"
     * placement is inactive. A null from adsIsActive throws before the try.
     */
    private fun showGameFragment(activity: Context?) {
        if (isShowingAd) return
        if (tbOriginalCustomAds.size > 0) {
            if (activity!=null && !isShowAdsDialog && adsIsActive("App_Open")!!) {
                try {
                    // The flag is set before the dialog is built. Cancel, the call-to-action, the
                    // title bar and a failure to build it clear it.
                    isShowAdsDialog = true
                    // Same wrap-around rotation as in Ads.kt, over the shared index.
                    if (adsOriginalCount >= tbOriginalCustomAds.size) adsOriginalCount = 0
                    val ads = tbOriginalCustomAds[adsOriginalCount]
                    if (tbOriginalCustomAds.size - 1 == adsOriginalCount) {
                        adsOriginalCount = 0
                    } else {
                        adsOriginalCount++
                    }
                    val dialog = Dialog(activity)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    // A transparent window background with dimming cleared means only the layout's
                    // own content is drawn over the activity.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                    dialog.setContentView(R.layout.dialog_custom_app_open)
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.setCancelable(true)
                    dialog.setOnCancelListener { d ->
                        isShowAdsDialog = false
                    }
                    dialog.findViewById<AppCompatButton>(R.id.ad_call_to_action)
                        .setOnClickListener {
                            isShowAdsDialog = false
                            showGame(activity, ads.install)
                            dialog.dismiss()
                        }
                    // A title-bar tap dismisses the dialog and calls appOpenRequest on the current
                    // activity instead of opening the install link.
                    dialog.findViewById<RelativeLayout>(R.id.layoutTitleTop).setOnClickListener {
                        isShowAdsDialog = false
                        currentActivity?.let {
                            it.appOpenRequest()
                        }
                        dialog.dismiss()
                    }
                    dialog.findViewById<AppCompatTextView>(R.id.ad_headline).text = ads.adsTitle
                    dialog.findViewById<AppCompatTextView>(R.id.ad_body).text = ads.adsDesc
                    Glide.with(activity).load(ads.icon)
                        .into(dialog.findViewById<AppCompatImageView>(R.id.ad_app_icon))
                    Glide.with(activity).load(ads.banner)
                        .into(dialog.findViewById<AppCompatImageView>(R.id.ad_image))
                    val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val display = wm.defaultDisplay
                    val outMetrics = DisplayMetrics()
                    display.getMetrics(outMetrics)
                    // The window is set to fill the screen. This must come after setContentView so
                    // the window's layout reflects the final content.
                    dialog.window!!.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    dialog.show()
                } catch (e: Exception) {
                    // Clearing the flag on any build failure lets the next foreground event try
                    // again.
                    isShowAdsDialog = false
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {}
    /**
     * Both resume and start update the reference, so it follows whichever activity most recently
     * came forward.
     */
    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        // Do nothing.
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Do nothing.
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        // Do nothing.
    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    /**
     * The process-level ON_START fires once when the app as a whole moves to the foreground, not
     * for each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        showAdIfAvailable()
    }

}
