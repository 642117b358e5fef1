/*
 * Shows a tips screen hosted by MainActivity: once set up, it hides a Lottie animation, reveals
 * the scroll content and loads a native ad into a container. Its back button and call button each
 * show an ad first, then navigate or start a call. onViewCreated stores the root view in viewMain
 * before calling initViews, and the key handler and the click listeners find the animation through
 * that stored view. The shared isFromReCall flag picks where back leads: the recall screen when
 * set, otherwise the menu.
 */
package com.ixrivan.randomvideocall.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.callback.AppEnum
import com.ixrivan.randomvideocall.callback.OnKeyDown
import com.ixrivan.randomvideocall.db.adsBuilder
import com.ixrivan.randomvideocall.socket.isFromReCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TipsFragment : Fragment(), OnKeyDown {

    /**
     * Null until onViewCreated runs, so a key press arriving earlier falls through and onKeyDown
     * returns false.
     */
    var viewMain : View? = null

    // Returns true when the key press was handled by navigating away
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Stays false when the view or the animation view is missing, leaving the key to the
        // activity.
        var isBack = false
        viewMain?.let {
            it.findViewById<LottieAnimationView>(R.id.animationView)?.let {animationView ->
                isBack = true
                // isFromReCall wins even while the animation shows; when the flag is false and the
                // animation is visible, the key is not consumed.
                if (isFromReCall){
                    (activity as MainActivity).navigationMenuFragment(AppEnum.RECALL)
                }else if (animationView.visibility == View.VISIBLE) {
                    isBack = false
                } else {
                    (activity as MainActivity).navigationMenuFragment(AppEnum.MENU)
                }

            }

        }
        return isBack
    }

    private fun initViews(view: View) {

        // Dispatchers.Main posts the block to the main thread rather than running it inline, so
        // the listeners and visibility changes apply shortly after onViewCreated returns.
        CoroutineScope(Dispatchers.Main).launch {
            view.findViewById<AppCompatImageView>(R.id.actionBack).setOnClickListener {

                viewMain?.let {
                    // When the flag is false and the animation is not yet GONE, a click does
                    // nothing.
                    it.findViewById<LottieAnimationView>(R.id.animationView)?.let {animationView ->
                        if (isFromReCall){
                            (activity as MainActivity).showAds{
                                (activity as MainActivity).navigationMenuFragment(AppEnum.RECALL)
                            }
                        } else if (animationView.visibility == View.GONE) {
                            (activity as MainActivity).showAds{
                                (activity as MainActivity).navigationMenuFragment(AppEnum.MENU)
                            }
                        }
                    }
                }
            }

            viewMain?.let {
                it.findViewById<RelativeLayout>(R.id.callButton)?.setOnClickListener {callButton ->
                    (activity as MainActivity).showAds{
                        (activity as MainActivity).callUser(false)
                    }
                }
            }

            (activity as MainActivity).loadingAdsNative(
                adsBuilder((activity as MainActivity), "HomeTopNative"), "HomeTopNative",
                view.findViewById<LinearLayout>(
                    R.id.adsContainers
                )
            )

            // Setting GONE here is what allows both back paths to reach the menu afterwards.
            view.findViewById<LottieAnimationView>(R.id.animationView).visibility = View.GONE
            view.findViewById<ScrollView>(R.id.scrollView).visibility = View.VISIBLE


        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_tips, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before initViews, whose listeners read viewMain.
        viewMain = view
        initViews(view)
    }




}
