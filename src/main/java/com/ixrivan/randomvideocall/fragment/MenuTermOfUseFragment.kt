/*
 * Shows the terms of use as HTML in a WebView, reusing the privacy-policy layout with its heading
 * replaced. A Lottie animation stays on screen until a one-second delayed task runs. That task
 * reads the text from MainActivity's Realm into BaseActivity.userAgree, loads it, wires the back
 * icon, and hides the animation. The hidden animation then acts as the loaded flag that both the
 * back icon and onKeyDown check before returning to the menu. The host activity is cast to
 * MainActivity, so it must be one.
 */
package com.ixrivan.randomvideocall.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.activity.BaseActivity
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.callback.AppEnum
import com.ixrivan.randomvideocall.callback.OnKeyDown
import com.ixrivan.randomvideocall.db.api.retrieveTableAppSetUp

class MenuTermOfUseFragment : Fragment(), OnKeyDown {
    /**
     * Holds the inflated view for onKeyDown, which has no view parameter of its own.
     */
    var viewMain: View? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_menu_privacy_policy, container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewMain = view
        // The shared layout carries the privacy-policy heading, so it is overwritten with the
        // terms-of-use title before anything else is shown.
        view.findViewById<AppCompatTextView>(R.id.txtPP).text = getString(R.string.terms_of_use)

        Handler(Looper.getMainLooper()).postDelayed({
            // Skips the work if the fragment left its activity during the delay, since the casts
            // below need a non-null activity.
            if (!isAdded) return@postDelayed
            (activity as BaseActivity).userAgree = retrieveTableAppSetUp((activity as MainActivity).realm, 13)
            view.findViewById<WebView>(R.id.webView).loadData(
                (activity as BaseActivity).userAgree, "text/html", "UTF-8"
            )

            // Wired only after the delay, so the back icon is inert at first. Once the content is
            // shown, a tap runs showAds and then goes to the menu.
            view.findViewById<AppCompatImageView>(R.id.actionBack).setOnClickListener {
                if (viewMain?.findViewById<LottieAnimationView>(R.id.animationView)?.visibility == View.GONE) (activity as MainActivity).showAds {
                    (activity as MainActivity).navigationMenuFragment(
                        AppEnum.MENU
                    )
                }
            }

            view.findViewById<LottieAnimationView>(R.id.animationView).visibility =
                View.GONE
            view.findViewById<WebView>(R.id.webView).visibility =
                View.VISIBLE
        }, 1000)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val animationView = viewMain?.findViewById<LottieAnimationView>(R.id.animationView)
        // Handles the key only after loading: it navigates to the menu without showing an ad and
        // returns true. If the animation is still visible or no view exists yet, it returns false
        // so the caller deals with the key.
        if (animationView != null && animationView.visibility != View.VISIBLE) {
            (activity as MainActivity).navigationMenuFragment(
                AppEnum.MENU
            )
            return true
        }

        return false
    }
}
