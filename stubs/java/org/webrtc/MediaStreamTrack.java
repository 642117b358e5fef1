// Stand-in for Google WebRTC (org.webrtc, the old 2017-18 API) for local runs and tests: no camera, codec or network.
package org.webrtc;

/** Common part of AudioTrack and VideoTrack. A disposed track stays inert rather than failing. */
public abstract class MediaStreamTrack {
    private final String id;
    private volatile boolean enabled = true;
    volatile boolean disposed;

    MediaStreamTrack(String id) { this.id = id; }

    public String id() { return id; }
    public boolean enabled() { return enabled; }

    public boolean setEnabled(boolean enable) {
        if (disposed) return false;
        enabled = enable;
        return true;
    }

    public void dispose() { disposed = true; }
}
