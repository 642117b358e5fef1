// Stand-in for Google WebRTC (org.webrtc, the old 2017-18 API) for local runs and tests: no camera, codec or network.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps its renderers; no frames are produced here. */
public class VideoTrack extends MediaStreamTrack {
    private final List<VideoRenderer> renderers = new CopyOnWriteArrayList<>();

    VideoTrack(String id) { super(id); }

    public void addRenderer(VideoRenderer renderer) { if (!disposed && renderer != null) renderers.add(renderer); }
    public void removeRenderer(VideoRenderer renderer) { renderers.remove(renderer); }

    /**
     * Renderers are only dropped here; WebRTC also disposes each one.
     */
    @Override public void dispose() {
        renderers.clear();
        super.dispose();
    }
}
