/*
 * Runs a second splash screen. It parses a custom ad list from app-setup record 12, removes
 * duplicates, shows the list in a three-column grid, and picks a banner or a native ad layout by
 * the list's size. Tapping the go button calls showAds, which tries MainActivity's Google
 * interstitial, then IronSource. If neither is ready, it requests a load and retries once per
 * second through countH, giving up on the fourth retry. Each ending path calls starNePage, which
 * navigates to START or LOGIN. The host activity must be MainActivity, which also routes back-key
 * presses here through OnKeyDown.
 */
package com.ixrivan.randomvideocall.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.adapter.SecondSplashAds
import com.ixrivan.randomvideocall.callback.AppEnum
import com.ixrivan.randomvideocall.callback.OnKeyDown
import com.ixrivan.randomvideocall.callback.isActiveProfileApp
import com.ixrivan.randomvideocall.customads.model.Data
import com.ixrivan.randomvideocall.db.adsBuilder
import com.ixrivan.randomvideocall.db.adsIsActive
import com.ixrivan.randomvideocall.db.adsSeconSplashBanner
import com.ixrivan.randomvideocall.db.startAdsShow
import com.ixrivan.randomvideocall.db.api.arrayListSpecialCall
import com.ixrivan.randomvideocall.db.api.getVideoData
import com.ixrivan.randomvideocall.db.api.retrieveTableAppSetUp
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener

import kotlin.system.exitProcess

class SecondSplashFragment : Fragment(),OnKeyDown {
    
    /**
     * Custom ad entries parsed from app-setup record 12. The list stays empty when that record is
     * missing, and its size chooses the ad layout.
     */
    var mCustomAds: ArrayList<Data> = ArrayList()
    /**
     * Number of retries countH has scheduled in the current chain; 0 means no chain is running.
     * Only the give-up branch at 4 resets it to 0.
     */
    var laodingCount = 0
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_second_splash, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Plays the slide-down animation only when the view is really going away, not when it is
        // recreated for a configuration change such as rotation.
        if (!requireActivity().isChangingConfigurations) {
            view?.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_down))
        }
    }

    /**
     * Checks in priority order: an active ExitApp ad placement exits through the activity's ad
     * loader, then an enabled exit dialog is shown, and otherwise a double press is required. The
     * first press sets the flag and shows a toast; a second press within 2000 ms ends the process.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?) :Boolean {

        if (adsIsActive("ExitApp")){
            (requireActivity() as MainActivity).exitLoaderWithAds()
        }else{
            if((requireActivity() as MainActivity).exitDialogIsEnable()){
                (requireActivity() as MainActivity).dialog.show()
            }else{
                if ((activity as MainActivity).doubleBackToExitPressedOnce) {
                    exitProcess(0)
                }
                (activity as MainActivity).doubleBackToExitPressedOnce = true
                Toast.makeText(requireContext(), R.string.back_to_exit, Toast.LENGTH_SHORT).show()
                val main = activity as MainActivity
                // Clears the flag after 2000 ms so a later single press starts over. It captures
                // the activity in main, so the reset does not go through this fragment's activity
                // reference when it runs.
                Handler(Looper.getMainLooper()).postDelayed(
                    { main.doubleBackToExitPressedOnce = false },
                    2000
                )
            }
        }
        // Returns false on every branch.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_up))
        requireView().findViewById<RecyclerView>(R.id.listData).layoutManager = GridLayoutManager(requireActivity(), 3, RecyclerView.VERTICAL, false)
          // A result of "NO_DATA_FOUND" means the record is absent, and mCustomAds then stays
          // empty.
          val appSetUpData = retrieveTableAppSetUp((activity as MainActivity).realm, 12)
          if (appSetUpData != "NO_DATA_FOUND") {
              val listType = object : TypeToken<ArrayList<Data>>() {}.type
              mCustomAds = try {
                  Gson().fromJson(
                      appSetUpData, listType
                  )
              } catch (e: NullPointerException) {
                  ArrayList()
              }
          }
        if (mCustomAds.size > 0){
            // Removing duplicates through a HashSet depends on Data's equals and hashCode. It also
            // drops the stored order, so the grid shows the set's iteration order.
            val listSet: MutableSet<Data>  = HashSet(mCustomAds)
            mCustomAds.clear()
            mCustomAds.addAll(listSet)
        }

        (activity as MainActivity).loadingAds(adsBuilder(activity as MainActivity, "SecondSplashFull"), "SecondSplashFull")

        // With fewer than 10 entries (for example 6), a large banner goes into layoutBanner. With
        // 10 or more, a native ad fills layoutNativeFull. The banner takes its placement from
        // adsSeconSplashBanner("SecondSplashNative").
        if (mCustomAds.size < 10){
            requireView().findViewById<LinearLayout>(R.id.layoutBanner).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layoutNativeFull).visibility = View.GONE
            (activity as MainActivity).bannerAdsLoading(requireView().findViewById<LinearLayout>(R.id.adsMainContainersBanner),
                "bannerLarge", adsSeconSplashBanner("SecondSplashNative"))
        }else{
            requireView().findViewById<LinearLayout>(R.id.layoutBanner).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutNativeFull).visibility = View.VISIBLE
            (activity as MainActivity).loadingAdsNative(adsBuilder(activity as MainActivity, "SecondSplashNative"),"SecondSplashNative",requireView().findViewById<LinearLayout>(R.id.adsMainContainers))

        }


          requireView().findViewById<RecyclerView>(R.id.listData).adapter = SecondSplashAds(mCustomAds,requireContext())
          requireView().findViewById<RelativeLayout>(R.id.appGo).setOnClickListener {
            // A tap while a retry chain runs (count above 0) starts no second chain.
            if (laodingCount == 0) showAds()
        }

        // After 1000 ms, hides the Lottie loader and shows the scrolling list and the go button.
        Handler(Looper.getMainLooper()).postDelayed({
            if (view == null) return@postDelayed
            requireView().findViewById<LottieAnimationView>(R.id.animationView).visibility = View.GONE
            requireView().findViewById<NestedScrollView>(R.id.nestedScroll).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.appGo).visibility = View.VISIBLE
        },1000)
    }

    /**
     * Schedules one more showAds call 1000 ms later and raises the count right away, so the retry
     * already sees the new value. The isAdded check skips that retry if the fragment has been
     * detached in the meantime. Trace: tap at 0 gives 1, then 2, 3 and 4 on the following seconds,
     * and the call that sees 4 gives up.
     */
    fun countH(){

        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded) showAds()
        },1000)
        laodingCount = laodingCount + 1
    }

    /**
     * Tries sources in order: MainActivity's Google interstitial, then an IronSource interstitial
     * that is ready, and otherwise the retry chain keyed on laodingCount.
     */
    fun showAds() {
        if ((activity as MainActivity).interstitialAd != null){
            (activity as MainActivity).interstitialAd?.show(requireActivity())
            (activity as MainActivity).interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    startAdsShow = false
                    starNePage()
                }
                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                    super.onAdFailedToShowFullScreenContent(p0)
                    startAdsShow = false
                    (activity as MainActivity).interstitialAd = null
                    starNePage()

                }
                override fun onAdImpression() {
                    super.onAdImpression()
                }
                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    (activity as MainActivity).interstitialAd = null
                }
            }
        }else if (IronSource.isInterstitialReady()){
            IronSource.showInterstitial()
            IronSource.setInterstitialListener(object : InterstitialListener {
                override fun onInterstitialAdReady() {
                }
                override fun onInterstitialAdLoadFailed(p0: IronSourceError?) {
                }
                override fun onInterstitialAdOpened() {
                }
                override fun onInterstitialAdClosed() {
                    // runOnUiThread moves the flag reset and the navigation onto the main thread,
                    // whichever thread delivers the close callback.
                    requireActivity().runOnUiThread(Runnable {
                        startAdsShow = false
                        starNePage()
                    })
                }
                override fun onInterstitialAdShowSucceeded() {
                }
                override fun onInterstitialAdShowFailed(p0: IronSourceError?) {
                    // A show failure is handled the same way as a close, so the user still moves
                    // on.
                    onInterstitialAdClosed()
                }
                override fun onInterstitialAdClicked() {
                }
            })
        }else{
            // No ad ready yet: retry every second, giving up after a few attempts
            when (laodingCount) {
                // First attempt: requests a new interstitial load, then starts the one-second
                // retry chain.
                0 -> {
                    (activity as MainActivity).loadingAds(adsBuilder(activity as MainActivity, "SecondSplashFull"), "SecondSplashFull")
                    countH()

                }
                // Fourth retry with no ad ready: dismisses the progress dialog, moves on without
                // an ad, and resets the count so a later tap can start a new chain.
                4 -> {
                    (activity as MainActivity).dialogProgressAds?.dismiss()
                    starNePage()
                    laodingCount = 0


                }
                else -> {
                    // Counts 1 to 3 schedule another retry without requesting a new load.
                    countH()

                }


            }
            
        }
    }

    /**
     * A user with an active profile goes to START. Other users get the HomeScreenButtons ad
     * preloaded and are sent to LOGIN.
     */
    fun starNePage() {
        if (isActiveProfileApp){
            (activity as MainActivity).navigationMenuFragment(AppEnum.START)
            // Reloads the shared special-call list from Realm after navigating, then shuffles it
            // when it is non-empty so its order changes on each entry.
            arrayListSpecialCall = getVideoData((activity as MainActivity).realm)
            if (arrayListSpecialCall.size > 0) {
                arrayListSpecialCall.shuffle()
            }
        }else{
            (activity as MainActivity).loadingAds(adsBuilder(activity as MainActivity, "HomeScreenButtons"), "HomeScreenButtons")
            (activity as MainActivity).navigationMenuFragment(AppEnum.LOGIN)
        }
    }
}
