/*
 * Shows the in-call controls and forwards each button click to the hosting activity through
 * OnCallEvents. onViewCreated casts the activity to that interface and registers this fragment as
 * the click listener for all six controls. onClick then dispatches on the view id. A BYRANDOM or
 * USERID argument shows the mute, voice and camera toggles and hides the pick-up button from the
 * start, and visiableOption makes the same switch on demand.
 */
package com.ixrivan.randomvideocall.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ToggleButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.callback.OnCallEvents

class CallingFragment : Fragment(), View.OnClickListener {
    var callEvents: OnCallEvents? = null
    override fun onClick(view: View) {
        when (view.id) {
            R.id.disconnnected -> {
                callEvents?.onDisconnected()
            }
            R.id.endCall -> {
                callEvents?.onCallHangUp()
            }
            R.id.cameraBtn -> {
                callEvents?.onCameraSwitch()
            }
            R.id.muteBtn -> {
                // A ToggleButton flips its checked state before its click listener runs, so
                // isChecked here is the new state. The voice toggle below works the same way.
                callEvents?.onToggleMic(requireView().findViewById<ToggleButton>(R.id.muteBtn).isChecked)
            }
            R.id.voiceBtn -> {
                callEvents?.onToggleVoice(requireView().findViewById<ToggleButton>(R.id.voiceBtn).isChecked)
            }
            R.id.callPick -> {
                callEvents?.onPickUpCall()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_call, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A cast to the nullable type yields null only for a null activity. A non-null activity
        // that does not implement OnCallEvents makes this cast throw.
        callEvents = activity as OnCallEvents?
        arguments?.let {
            if (it.containsKey("BYRANDOM") || it.containsKey("USERID")) {
                requireView().findViewById<ToggleButton>(R.id.muteBtn).visibility = View.VISIBLE
                requireView().findViewById<ToggleButton>(R.id.voiceBtn).visibility = View.VISIBLE
                requireView().findViewById<ToggleButton>(R.id.cameraBtn).visibility = View.VISIBLE
                requireView().findViewById<AppCompatImageView>(R.id.callPick).visibility = View.GONE
            }
        }
        requireView().findViewById<AppCompatImageView>(R.id.endCall).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.callPick).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.disconnnected).setOnClickListener(this)
        requireView().findViewById<ToggleButton>(R.id.voiceBtn).setOnClickListener(this)
        requireView().findViewById<ToggleButton>(R.id.cameraBtn).setOnClickListener(this)
        requireView().findViewById<ToggleButton>(R.id.muteBtn).setOnClickListener(this)
    }

    /**
     * Needs a live view, because requireView throws when no view exists.
     */
    fun visiableOption() {
        requireView().findViewById<AppCompatImageView>(R.id.callPick).visibility = View.GONE
        requireView().findViewById<ToggleButton>(R.id.muteBtn).visibility = View.VISIBLE
        requireView().findViewById<ToggleButton>(R.id.voiceBtn).visibility = View.VISIBLE
        requireView().findViewById<ToggleButton>(R.id.cameraBtn).visibility = View.VISIBLE
    }
}
