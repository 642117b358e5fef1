// Stand-in for Google WebRTC (org.webrtc, the old 2017-18 API) for local runs and tests: no camera, codec or network.
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    /** The code only passes null; no events are reported. */
    interface CameraEventsHandler {}

    /** The code only passes null; no result is reported. */
    interface CameraSwitchHandler {}

    void switchCamera(CameraSwitchHandler switchEventsHandler);
}
