// Stand-in for Google WebRTC (org.webrtc, the old 2017-18 API) for local runs and tests: no camera, codec or network.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    private volatile double volume = 1.0;

    AudioTrack(String id) { super(id); }

    /**
     * Only stored here; WebRTC sets the native playback volume.
     */
    public void setVolume(double volume) { this.volume = volume; }
}
