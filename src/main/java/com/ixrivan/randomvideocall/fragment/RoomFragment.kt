/*
 * Shows the room screen: six counters filled with random numbers from fixed ranges, six room tiles
 * and a call button that open a call after an ad, an optional game shortcut and a native ad slot.
 * onViewCreated does all setup inside a main-thread coroutine. It fills the counters once, then
 * starts a Handler loop that refills them every 1.5 seconds until onDestroyView removes the
 * callback. onKeyDown and the back arrow lead back to the menu only once the Lottie loading
 * animation is no longer visible, which onViewCreated arranges at its end. The host is assumed to
 * be MainActivity and is cast to it throughout.
 */
package com.ixrivan.randomvideocall.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.callback.AppEnum
import com.ixrivan.randomvideocall.callback.OnKeyDown
import com.ixrivan.randomvideocall.db.adsBuilder
import com.ixrivan.randomvideocall.db.adsCount
import com.ixrivan.randomvideocall.db.deleteRecord
import com.ixrivan.randomvideocall.db.showGame
import com.ixrivan.randomvideocall.db.api.tbCustomAds
import com.ixrivan.randomvideocall.socket.isFromRoom

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RoomFragment : Fragment(), OnKeyDown {

    /**
     * Bound to the main looper, so every tick touches views on the UI thread; onViewCreated starts
     * the loop on this handler and onDestroyView stops it.
     */
    val handler = Handler(Looper.getMainLooper())

    // Refreshes the live room counters every 1.5 seconds.
    var runnable: Runnable = object : Runnable {
        override fun run() {
            // The null check on view lets a tick that fires while the fragment has no view skip
            // the update instead of throwing from requireView. Each range is half-open, so 5000
            // until 5500 yields 5000 to 5499.
            if (view?.findViewById<AppCompatTextView>(R.id.liveRoom1) != null) {
                requireView().findViewById<AppCompatTextView>(R.id.liveRoom1)
                    .setText((5000 until 5500).random().toString())
                requireView().findViewById<AppCompatTextView>(R.id.liveRoom2)
                    .setText((3000 until 3500).random().toString())
                requireView().findViewById<AppCompatTextView>(R.id.liveRoom3)
                    .setText((1500 until 2000).random().toString())
                requireView().findViewById<AppCompatTextView>(R.id.liveRoom4)
                    .setText((6000 until 7000).random().toString())
                requireView().findViewById<AppCompatTextView>(R.id.liveRoom5)
                    .setText((6000 until 7000).random().toString())
                requireView().findViewById<AppCompatTextView>(R.id.liveRoom6)
                    .setText((6000 until 7000).random().toString())

            }
            // Re-posts unconditionally, so each tick schedules the next one even when the update
            // was skipped. onDestroyView ends the chain.
            handler.postDelayed(this, 1500)
        }
    }

    /**
     * Returns false, leaving the key unhandled, while the loading animation is visible; otherwise
     * it navigates to the menu and returns true. Because it calls requireView, it throws if
     * invoked while the fragment has no view.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (requireView().findViewById<LottieAnimationView>(R.id.animationView).visibility == View.VISIBLE) {
            false
        } else {
            (activity as MainActivity).navigationMenuFragment(AppEnum.MENU)
            true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_room, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only pending posts of this exact runnable are removed; since each tick schedules the
        // next, dropping the pending one stops the loop.
        handler.removeCallbacks(runnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CoroutineScope(Dispatchers.Main).launch {
            // Sets the shared isFromRoom flag and removes the HomeTopNative record before the
            // fragment container is made visible and the activity refreshes its UI.
            isFromRoom = true
            deleteRecord("HomeTopNative")

            (activity as MainActivity).findViewById<FrameLayout>(R.id.fragmentContainer).visibility =
                View.VISIBLE
            (activity as MainActivity).uiUpdate()
            // First fill uses the same ranges as the runnable, so numbers appear at once rather
            // than after the first 1.5-second delay.
            requireView().findViewById<AppCompatTextView>(R.id.liveRoom1)
                .setText((5000 until 5500).random().toString())
            requireView().findViewById<AppCompatTextView>(R.id.liveRoom2)
                .setText((3000 until 3500).random().toString())
            requireView().findViewById<AppCompatTextView>(R.id.liveRoom3)
                .setText((1500 until 2000).random().toString())
            requireView().findViewById<AppCompatTextView>(R.id.liveRoom4)
                .setText((6000 until 7000).random().toString())
            requireView().findViewById<AppCompatTextView>(R.id.liveRoom5)
                .setText((6000 until 7000).random().toString())
            requireView().findViewById<AppCompatTextView>(R.id.liveRoom6)
                .setText((6000 until 7000).random().toString())
            // Starts the refresh loop; after this first post, each tick re-posts itself.
            handler.postDelayed(runnable, 1500)
            // The game shortcut is shown only when the activity has at least one game and
            // isGameActive is true; otherwise the layout keeps its XML visibility.
            if ((activity as MainActivity).gameList.size > 0 && (activity as MainActivity).isGameActive) {
                requireView().findViewById<RelativeLayout>(R.id.layoutGame).visibility =
                    View.VISIBLE
            }
            // Shows the game at index adsCount, then advances adsCount round-robin. With 3 games,
            // adsCount goes 0, 1, 2 and wraps to 0 after index 2 is shown. adsCount is a top-level
            // variable, so its position carries over between fragment instances.
            requireView().findViewById<AppCompatImageView>(R.id.actionBarGame).setOnClickListener {

                if ((activity as MainActivity).gameList.size > 0) {
                    showGame(
                        requireActivity(),
                        (activity as MainActivity).gameList[adsCount].install
                    )
                    if ((activity as MainActivity).gameList.size - 1 == adsCount) {
                        adsCount = 0
                    } else {
                        adsCount++
                    }
                } else {
                    // With an empty list, a toast is shown and the list is replaced by
                    // tbCustomAds, so a later tap can succeed if that list has entries.
                    Toast.makeText(requireContext(), R.string.game_not_active, Toast.LENGTH_SHORT)
                        .show()
                    (activity as MainActivity).gameList = tbCustomAds
                }

            }

            // The call button and all six room tiles share one action: show an ad, then start a
            // call with callUser(false) in the ad callback.
            requireView().findViewById<RelativeLayout>(R.id.callButton).setOnClickListener {
                (activity as MainActivity).showAds {
                    (activity as MainActivity).callUser(false)
                }
            }
            requireView().findViewById<RelativeLayout>(R.id.roomContainer).setOnClickListener {
                (activity as MainActivity).showAds {
                    (activity as MainActivity).callUser(false)
                }
            }
            requireView().findViewById<RelativeLayout>(R.id.roomContainer4).setOnClickListener {
                (activity as MainActivity).showAds {
                    (activity as MainActivity).callUser(false)
                }
            }
            requireView().findViewById<RelativeLayout>(R.id.roomContainer2).setOnClickListener {
                (activity as MainActivity).showAds {
                    (activity as MainActivity).callUser(false)
                }
            }
            requireView().findViewById<RelativeLayout>(R.id.roomContainer3).setOnClickListener {
                (activity as MainActivity).showAds {
                    (activity as MainActivity).callUser(false)
                }
            }
            requireView().findViewById<RelativeLayout>(R.id.roomContainer5).setOnClickListener {
                (activity as MainActivity).showAds {
                    (activity as MainActivity).callUser(false)
                }
            }
            requireView().findViewById<RelativeLayout>(R.id.roomContainer6).setOnClickListener {
                (activity as MainActivity).showAds {
                    (activity as MainActivity).callUser(false)
                }
            }

            (activity as MainActivity).loadingAdsNative(
                adsBuilder(activity as MainActivity, "native_room"),
                "native_room",
                requireView().findViewById(R.id.adsMainContainers)
            )

            // Revealing the room content and hiding the loading animation is what unlocks back
            // navigation in onKeyDown and in the back arrow below.
            requireView().findViewById<RelativeLayout>(R.id.roomContainer).visibility = View.VISIBLE
            requireView().findViewById<ScrollView>(R.id.layoutScroll).visibility = View.VISIBLE
            requireView().findViewById<LottieAnimationView>(R.id.animationView).visibility =
                View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.actionBack).setOnClickListener {
                // While the animation is visible, the back arrow does nothing. Otherwise it shows
                // an ad and returns to the menu in the ad callback, whereas onKeyDown navigates
                // directly without an ad.
                if (requireView().findViewById<LottieAnimationView>(R.id.animationView).visibility != View.VISIBLE) {
                    (activity as MainActivity).showAds {
                        (activity as MainActivity).navigationMenuFragment(AppEnum.MENU)
                    }
                }
            }
        }
    }
}
