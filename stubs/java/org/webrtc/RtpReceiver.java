// Stand-in for Google WebRTC (org.webrtc, the old 2017-18 API) for local runs and tests: no camera, codec or network.
package org.webrtc;

/** Only a type in PeerConnection.Observer.onAddTrack; never reported. */
public class RtpReceiver {}
