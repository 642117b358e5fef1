// Stand-in for Google WebRTC (org.webrtc, the old 2017-18 API) for local runs and tests: no camera, codec or network.
package org.webrtc;

import android.os.Handler;
import android.os.Looper;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds its own offer/answer text. Setting the local description reports two loopback host
 * candidates and gathering COMPLETE; once both descriptions are set it hands the observer a remote
 * stream (one video, one audio track) and reports ICE CHECKING then CONNECTED. Every callback is
 * posted to the main looper; after close() only the CLOSED reports reach the PeerConnection
 * observer, and pending or new SDP operations fail.
 */
public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED }
    public enum TcpCandidatePolicy { ENABLED, DISABLED }
    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }
    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }
    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }
    public enum KeyType { RSA, ECDSA }

    public interface Observer {
        void onSignalingChange(SignalingState newState);
        void onIceConnectionChange(IceConnectionState newState);
        void onIceConnectionReceivingChange(boolean receiving);
        void onIceGatheringChange(IceGatheringState newState);
        void onIceCandidate(IceCandidate candidate);
        void onIceCandidatesRemoved(IceCandidate[] candidates);
        void onAddStream(MediaStream stream);
        void onRemoveStream(MediaStream stream);
        void onDataChannel(DataChannel dataChannel);
        void onRenegotiationNeeded();
        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri) { this(uri, "", ""); }

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public KeyType keyType = KeyType.ECDSA;

        public RTCConfiguration(List<IceServer> iceServers) { this.iceServers = iceServers; }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final String ufrag = token(4), pwd = token(24), fingerprint = fingerprint();
    private final long sessionId = RANDOM.nextLong() & Long.MAX_VALUE;
    private SessionDescription local, remote;
    private boolean gathered, connected;
    private volatile boolean closed;

    /**
     * The configuration is ignored and no ICE servers are contacted; WebRTC gathers through the
     * listed STUN and TURN servers.
     */
    PeerConnection(RTCConfiguration config, Observer observer) { this.observer = observer; }

    public synchronized boolean addStream(MediaStream stream) {
        return !closed && stream != null && localStreams.add(stream);
    }

    /**
     * Constraints are ignored here; WebRTC reads options such as OfferToReceiveAudio from them.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        create(sdpObserver, SessionDescription.Type.OFFER);
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        create(sdpObserver, SessionDescription.Type.ANSWER);
    }

    /**
     * No signaling-state check is made, so any order of descriptions is accepted; WebRTC fails a
     * set that does not fit the current state.
     */
    public synchronized void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (!set(sdpObserver, sdp)) return;
        local = sdp;
        notify(() -> observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER
                ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE), false);
        if (!gathered) {
            gathered = true;
            notify(() -> observer.onIceGatheringChange(IceGatheringState.GATHERING), false);
            // Only two loopback host candidates, one per mid, on ports 49152 to 65534; WebRTC
            // reports real interfaces and server candidates.
            for (String mid : new String[] {"audio", "video"}) {
                int index = mid.equals("audio") ? 0 : 1;
                IceCandidate candidate = new IceCandidate(mid, index, "candidate:" + (index + 1)
                        + " 1 udp 2122260223 127.0.0.1 " + (49152 + RANDOM.nextInt(16383)) + " typ host generation 0");
                notify(() -> observer.onIceCandidate(candidate), false);
            }
            notify(() -> observer.onIceGatheringChange(IceGatheringState.COMPLETE), false);
        }
        connectIfReady();
    }

    public synchronized void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (!set(sdpObserver, sdp)) return;
        remote = sdp;
        notify(() -> observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER
                ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE), false);
        connectIfReady();
    }

    /** Refused (false) without a remote description or after close, as the real one does. */
    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        return !closed && remote != null && candidate != null && remoteCandidates.add(candidate);
    }

    public synchronized boolean removeIceCandidates(IceCandidate[] candidates) {
        return !closed && candidates != null && remoteCandidates.removeAll(Arrays.asList(candidates));
    }

    public void close() {
        synchronized (this) {
            if (closed) return;
            closed = true;
        }
        notify(() -> observer.onSignalingChange(SignalingState.CLOSED), true);
        notify(() -> observer.onIceConnectionChange(IceConnectionState.CLOSED), true);
    }

    public void dispose() {
        close();
        synchronized (this) { localStreams.clear(); }
    }

    private void create(SdpObserver sdpObserver, SessionDescription.Type type) {
        String error;
        SessionDescription sdp = null;
        synchronized (this) {
            error = type == SessionDescription.Type.ANSWER
                    && (remote == null || remote.type != SessionDescription.Type.OFFER) ? "No remote offer to answer" : null;
            if (error == null) sdp = new SessionDescription(type, buildSdp(type));
        }
        SessionDescription result = sdp;
        main.post(() -> {
            if (sdpObserver == null) return;
            if (closed) sdpObserver.onCreateFailure("PeerConnection is closed");
            else if (error != null) sdpObserver.onCreateFailure(error);
            else sdpObserver.onCreateSuccess(result);
        });
    }

    /** Posts the set result; true when the description may be stored. */
    private boolean set(SdpObserver sdpObserver, SessionDescription sdp) {
        // Only null parts are refused; WebRTC also parses the text and fails malformed SDP.
        String error = closed ? "PeerConnection is closed"
                : sdp == null || sdp.type == null || sdp.description == null ? "Invalid session description" : null;
        main.post(() -> {
            if (sdpObserver == null) return;
            if (error != null) sdpObserver.onSetFailure(error);
            else if (closed) sdpObserver.onSetFailure("PeerConnection is closed");
            else sdpObserver.onSetSuccess();
        });
        return error == null;
    }

    private void connectIfReady() {
        if (connected || local == null || remote == null) return;
        connected = true;
        // The remote stream is fixed whatever the remote description holds, and no candidates are
        // needed to connect; WebRTC builds streams from the remote description and connects after
        // ICE checks. DISCONNECTED, FAILED and COMPLETED are never reported.
        MediaStream stream = new MediaStream("ARDAMS");
        stream.addTrack(new VideoTrack("ARDAMSv0"));
        stream.addTrack(new AudioTrack("ARDAMSa0"));
        notify(() -> observer.onAddStream(stream), false);
        notify(() -> observer.onIceConnectionChange(IceConnectionState.CHECKING), false);
        notify(() -> observer.onIceConnectionChange(IceConnectionState.CONNECTED), false);
    }

    /**
     * Callbacks run on the main looper here; WebRTC calls the observer on its signaling thread.
     */
    private void notify(Runnable callback, boolean evenIfClosed) {
        main.post(() -> {
            if (observer != null && (evenIfClosed || !closed)) callback.run();
        });
    }

    /**
     * The answer does not mirror the offer; both always list audio then video with only Opus and
     * VP8.
     */
    private String buildSdp(SessionDescription.Type type) {
        StringBuilder s = new StringBuilder("v=0\r\no=- ").append(sessionId)
                .append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=group:BUNDLE audio video\r\n");
        for (String kind : new String[] {"audio", "video"}) {
            boolean audio = kind.equals("audio");
            s.append("m=").append(kind).append(audio ? " 9 UDP/TLS/RTP/SAVPF 111\r\n" : " 9 UDP/TLS/RTP/SAVPF 96\r\n")
                    .append("c=IN IP4 0.0.0.0\r\na=rtcp:9 IN IP4 0.0.0.0\r\n")
                    .append("a=ice-ufrag:").append(ufrag).append("\r\na=ice-pwd:").append(pwd).append("\r\n")
                    .append("a=fingerprint:sha-256 ").append(fingerprint).append("\r\n")
                    .append(type == SessionDescription.Type.OFFER ? "a=setup:actpass\r\n" : "a=setup:active\r\n")
                    .append("a=mid:").append(kind).append("\r\na=sendrecv\r\na=rtcp-mux\r\n")
                    .append(audio ? "a=rtpmap:111 opus/48000/2\r\n" : "a=rtpmap:96 VP8/90000\r\n");
            for (MediaStream stream : localStreams) {
                for (MediaStreamTrack track : audio ? stream.audioTracks : stream.videoTracks) {
                    s.append("a=msid:").append(stream.label()).append(' ').append(track.id()).append("\r\n");
                }
            }
        }
        return s.toString();
    }

    private static String token(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) s.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return s.toString();
    }

    private static String fingerprint() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 32; i++) s.append(i == 0 ? "" : ":").append(String.format("%02X", RANDOM.nextInt(256)));
        return s.toString();
    }
}
