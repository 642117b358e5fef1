/*
 * Logs, at debug level, how each WebRTC description was created or set, and does nothing else.
 * Because the class is open, subclasses can override just the callbacks they act on and keep
 * logging for the rest.
 */
package com.ixrivan.randomvideocall.activity

import android.util.Log
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/**
 * An SdpObserver that only logs, under "CustomSdpObserver <tag>".
 */
open class CustomSdpObserver(logTag: String) : SdpObserver {
    private val tag = "CustomSdpObserver $logTag"

    override fun onCreateSuccess(sessionDescription: SessionDescription) {
        Log.d(tag, "onCreateSuccess: ${sessionDescription.type}")
    }

    override fun onSetSuccess() {
        Log.d(tag, "onSetSuccess")
    }

    override fun onCreateFailure(s: String) {
        Log.d(tag, "onCreateFailure: $s")
    }

    override fun onSetFailure(s: String) {
        Log.d(tag, "onSetFailure: $s")
    }
}
