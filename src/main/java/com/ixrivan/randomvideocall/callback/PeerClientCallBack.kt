/*
 * Passes WebRTC session descriptions and ICE candidates to the signaling side, and switches which
 * video feed is shown where.
 */
package com.ixrivan.randomvideocall.callback

import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

interface PeerClientCallBack {
    fun onSDP(sdp: SessionDescription?)
    fun onIceCandidateReceived(iceCandidate: IceCandidate?)
    fun setSwappedFeeds(feeds: Boolean)
}
