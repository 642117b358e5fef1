/*
 * Shows a full-screen ad dialog built from the fragment arguments: Glide loads the banner and icon
 * images, the title text is set, and the play button passes the "install" argument to showGame.
 * Any AdsClose registered through listener is told when the close icon is tapped and when the
 * dialog is dismissed. For that reason listener must be called before the dialog can close.
 */
package com.ixrivan.randomvideocall.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment

import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.db.AdsClose
import com.ixrivan.randomvideocall.db.showGame
import com.bumptech.glide.Glide

class GameFragmentDialog : DialogFragment() {
    private var adsCloseListnner : AdsClose? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_game_ads, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied in onCreate so it is in place before the dialog is built from it.
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
    }

    override fun onStart() {
        super.onStart()
        // The window is sized in onStart, once the dialog exists, so it fills the screen instead
        // of wrapping its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument still gives a string here, because toString on null yields "null",
        // and that text is what reaches Glide.
        val banner = arguments?.get("banner").toString()
        val icon = arguments?.get("icon").toString()
        val title : TextView = requireView().findViewById<AppCompatTextView>(R.id.adsTitle)

        Glide.with(requireContext())
            .load(banner)
            .into(requireView().findViewById<AppCompatImageView>(R.id.bannerAds))
        Glide.with(requireContext())
            .load(icon)
            .into(requireView().findViewById<AppCompatImageView>(R.id.adsIcon))
        title.text = arguments?.get("adsTitle").toString()

        // Tapping close notifies the listener first, then dismisses the dialog.
        requireView().findViewById<AppCompatImageView>(R.id.adsClose).setOnClickListener {
            adsCloseListnner?.onDismiss()
            dismiss()
        }
        requireView().findViewById<AppCompatButton>(R.id.adsPlay).setOnClickListener {
            showGame(requireContext(), arguments?.get("install").toString())
        }

        // Replaces the dialog's own dismiss listener so that dismissals that skip the close icon
        // also notify the listener.
        dialog?.setOnDismissListener {
            adsCloseListnner?.onDismiss()
            dismiss()
        }
    }

    /**
     * The callback is only read when the dialog closes, so setting it any time before then is
     * enough.
     */
    fun listener(listnner : AdsClose) {
        adsCloseListnner = listnner
    }
}
