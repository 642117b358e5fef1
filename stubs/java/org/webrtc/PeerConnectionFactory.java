// Stand-in for Google WebRTC (org.webrtc, the old 2017-18 API) for local runs and tests: no camera, codec or network.
package org.webrtc;

import android.content.Context;

public class PeerConnectionFactory {
    public static class Options {
        public int networkIgnoreMask;
    }

    public static void initializeAndroidGlobals(Context context, boolean videoHwAcceleration) {}

    /**
     * Always true and sets nothing up; WebRTC initializes its native audio and video layers here.
     */
    public static boolean initializeAndroidGlobals(Context context, boolean initializeAudio,
            boolean initializeVideo, boolean videoCodecHwAcceleration) {
        return true;
    }

    public PeerConnectionFactory(Options options) {}

    public void dispose() {}

    public void setVideoHwAccelerationOptions(EglBase.Context localEglContext, EglBase.Context remoteEglContext) {}

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig,
            MediaConstraints constraints, PeerConnection.Observer observer) {
        return new PeerConnection(rtcConfig, observer);
    }

    public MediaStream createLocalMediaStream(String label) { return new MediaStream(label); }
    public VideoSource createVideoSource(VideoCapturer capturer) { return new VideoSource(capturer); }
    public AudioSource createAudioSource(MediaConstraints constraints) { return new AudioSource(); }
    /**
     * The source is dropped, so the track is tied to no capturer.
     */
    public VideoTrack createVideoTrack(String id, VideoSource source) { return new VideoTrack(id); }
    public AudioTrack createAudioTrack(String id, AudioSource source) { return new AudioTrack(id); }
}
