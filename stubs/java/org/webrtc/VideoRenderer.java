// Stand-in for Google WebRTC (org.webrtc, the old 2017-18 API) for local runs and tests: no camera, codec or network.
package org.webrtc;

public class VideoRenderer {
    /** A video frame; the stand-in makes none. */
    public static class I420Frame {}

    public interface Callbacks {
        void renderFrame(I420Frame frame);
    }

    /**
     * Frees nothing; WebRTC releases the frame's native buffers.
     */
    public static void renderFrameDone(I420Frame frame) {}

    final Callbacks callbacks;

    public VideoRenderer(Callbacks callbacks) { this.callbacks = callbacks; }
}
