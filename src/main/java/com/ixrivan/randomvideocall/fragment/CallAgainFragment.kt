/*
 * Runs the screen shown between calls. callAgain shows a native ad when the CommonNative placement
 * is active, hides the other actions and counts down on the main-thread Handler before it reveals
 * the call button. onViewCreated wires the buttons, including a game tile whose entry rotates
 * through the activity's game list. onKeyDown only leaves this screen once the call button is
 * showing. The countdown, count and viewMain are shared state, so callAgain needs onViewCreated to
 * have stored the view first, and it does nothing before that.
 */
package com.ixrivan.randomvideocall.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.appads.nativeCustomAds
import com.ixrivan.randomvideocall.appstore.AppStoreCustomAds
import com.ixrivan.randomvideocall.callback.AppEnum
import com.ixrivan.randomvideocall.callback.OnKeyDown
import com.ixrivan.randomvideocall.customads.CustomAdsUtil
import com.ixrivan.randomvideocall.db.adsIsActive
import com.ixrivan.randomvideocall.db.showGame
import com.ixrivan.randomvideocall.db.tb.TbCustomAds
import com.ixrivan.randomvideocall.socket.isFromRoom
import com.ixrivan.randomvideocall.socket.isFromReCall
import com.bumptech.glide.Glide

class CallAgainFragment : Fragment(), OnKeyDown {
    /**
     * Index of the next game list entry to show. It lives on this fragment instance only, so each
     * new instance starts again at 0.
     */
    var adsCount = 0
    /**
     * Root view stored by onViewCreated; callAgain and onKeyDown do nothing while it is null.
     */
    var viewMain: View? = null
    val handle = Handler(Looper.getMainLooper())
    /**
     * Seconds left in the countdown, decremented after each display; callAgain traces it.
     */
    var count = 6
    fun callAgain() {
        viewMain?.let { main ->
            if (adsIsActive("CommonNative")) {
                // Count is reset to 6 only on this branch. When the placement is inactive, the
                // countdown starts from whatever value an earlier run left, which is 0 after a
                // finished countdown.
                count = 6
                if (main.findViewById<LinearLayout>(R.id.adsContainerDialog)
                        .childCount > 0
                ) {
                    // Empties the container first, so a repeated callAgain does not stack a second
                    // ad view.
                    main.findViewById<LinearLayout>(R.id.adsContainerDialog).removeAllViews()
                }
                main.findViewById<TextView>(R.id.txtCountDown)?.apply {
                    // Shows 6 and leaves count at 5, because the postfix decrement runs after the
                    // value is read.
                    text = String.format(getString(R.string.next_call), count--)
                }
                main.findViewById<LinearLayout>(R.id.adsContainerDialog).visibility =
                    View.VISIBLE
                // Reuses the ad view the activity holds when there is one; otherwise a custom
                // native ad is loaded into the same container.
                if ((activity as MainActivity).nativeAdView != null) {
                    main.findViewById<LinearLayout>(R.id.adsContainerDialog).addView((activity as MainActivity).nativeAdView)
                } else {
                    nativeCustomAds(
                        main.findViewById<LinearLayout>(R.id.adsContainerDialog)
                    )
                }
            }
            main.findViewById<ConstraintLayout>(R.id.animationView)?.visibility = View.VISIBLE
            main.findViewById<RelativeLayout>(R.id.layoutDialogGameMain)?.visibility = View.GONE
            main.findViewById<RelativeLayout>(R.id.actionTipsRecall)?.visibility = View.GONE
            main.findViewById<RelativeLayout>(R.id.layoutAppMainVideo)?.visibility = View.GONE
            main.findViewById<RelativeLayout>(R.id.actionCallVideoMain)?.visibility = View.GONE
            main.findViewById<CardView>(R.id.txtCallingRules)?.visibility = View.GONE
            // Counts down once per second, then reveals the call button
            handle.postDelayed(object : Runnable {
                override fun run() {
                    // Trace from count 5: ticks a second apart show 5, 4, 3, 2 and 1 and leave
                    // count at 0, so the next tick, about six seconds after the start, takes the
                    // first branch. If activity is null, neither branch runs and the loop stops
                    // without reposting.
                    when {
                        (count == 0 && activity != null) -> {
                            main.findViewById<ConstraintLayout>(R.id.animationView)?.visibility =
                                View.VISIBLE
                            main.findViewById<AppCompatTextView>(R.id.txtCountDown)
                                ?.apply { text = "Now enjoy video calls" }
                            main.findViewById<RelativeLayout>(R.id.layoutDialogGameMain)?.visibility =
                                View.GONE
                            main.findViewById<RelativeLayout>(R.id.actionTipsRecall)?.visibility =
                                View.GONE
                            if ((activity as MainActivity).myAppList.size > 0) {
                                main.findViewById<RelativeLayout>(R.id.layoutAppMainVideo)?.visibility =
                                    View.GONE
                            }
                            main.findViewById<RelativeLayout>(R.id.actionCallVideoMain)?.visibility =
                                View.VISIBLE
                            main.findViewById<CardView>(R.id.txtCallingRules)?.visibility =
                                View.GONE
                            main.findViewById<AppCompatTextView>(R.id.txtCountDown)?.visibility =
                                View.VISIBLE
                            // Drops any still-queued copy of this runnable; this branch does not
                            // repost it.
                            handle.removeCallbacks(this)
                        }
                        (activity != null) -> {
                            main.findViewById<AppCompatTextView>(R.id.txtCountDown)?.apply {
                                text = String.format(getString(R.string.next_call), count--)
                            }
                            handle.postDelayed(this, 1000)

                        }

                    }

                }
            }, 1000)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Cleared on every key event, whichever key it is and whether or not the event is
        // consumed.
        isFromReCall = false
        // keyCode is not checked, so any key leaves once the call button is visible, which is
        // after the countdown ends. Before that the method returns false and handling stays with
        // the caller.
        viewMain?.let { v ->
            if (v.findViewById<RelativeLayout>(R.id.actionCallVideoMain)
                    ?.isVisible == true
            ) {
                (activity as MainActivity).navigationMenuFragment(if (isFromRoom) AppEnum.ROOM_LIST_FEB_22 else AppEnum.MENU)
                return true
            }
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_call_again, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewMain = view
        if ((activity as MainActivity).gameList.size > 0) {
            // Takes the entry at the current index and then advances the index. For example, with
            // three games and adsCount 2, entry 2 is shown and adsCount wraps to 0.
            val itm: TbCustomAds = (activity as MainActivity).gameList[adsCount]
            // Rotate through the game list, wrapping back to the first entry
            adsCount = when {
                ((activity as MainActivity).gameList.size - 1) == adsCount -> 0
                else -> adsCount + 1
            }
            Glide.with((activity as MainActivity))
                .load(itm.icon)
                .into(view.findViewById<AppCompatImageView>(R.id.actionReCallGame))
            view.findViewById<RelativeLayout>(R.id.layoutDialogGameMain)
                .setOnClickListener {
                    showGame((activity as MainActivity), itm.install)
                }
        }

        view.findViewById<RelativeLayout>(R.id.actionTipsRecall).setOnClickListener {
            // Set before the ad is shown, so it is already true when the callback opens the tips
            // screen; onKeyDown clears it again.
            isFromReCall = true
            (activity as MainActivity).showAds {
                (activity as MainActivity).navigationMenuFragment(AppEnum.TIPS)
            }
        }
        // Clears the activity's stored ad view before the call starts. A later callAgain then
        // loads a custom native ad instead of reusing the old view, unless the activity stores a
        // new one.
        view.findViewById<RelativeLayout>(R.id.actionCallVideoMain).setOnClickListener {
            (activity as MainActivity).nativeAdView = null
            (activity as MainActivity).callUser(false)
        }
        view.findViewById<RelativeLayout>(R.id.layoutAppMainVideo).setOnClickListener {
            // Opens the app store screen only when a network connection exists; otherwise a
            // no-internet snackbar is shown.
            if (CustomAdsUtil.isNetworkConnected(requireContext())) {
                startActivity(Intent(requireContext(), AppStoreCustomAds::class.java))
            } else {
                (activity as MainActivity).showSnackbarMessage(R.string.no_internet_connection)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A countdown still posted must not run against the view that is gone.
        handle.removeCallbacksAndMessages(null)
    }
}
