// Stand-in for Google WebRTC (org.webrtc, the old 2017-18 API) for local runs and tests: no camera, codec or network.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaStream {
    public final List<AudioTrack> audioTracks = new CopyOnWriteArrayList<>();
    public final List<VideoTrack> videoTracks = new CopyOnWriteArrayList<>();
    private final String label;

    MediaStream(String label) { this.label = label; }

    public String label() { return label; }

    public boolean addTrack(AudioTrack track) { return track != null && audioTracks.add(track); }
    public boolean addTrack(VideoTrack track) { return track != null && videoTracks.add(track); }
}
