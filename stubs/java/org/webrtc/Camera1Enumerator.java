// Stand-in for Google WebRTC (org.webrtc, the old 2017-18 API) for local runs and tests: no camera, codec or network.
package org.webrtc;

import java.util.Arrays;

/** Lists a back and a front camera; their capturers only keep state and deliver no frames. */
public class Camera1Enumerator implements CameraEnumerator {
    /**
     * A fixed list here; WebRTC reads the device's cameras through the Camera1 API.
     */
    private static final String[] NAMES = {
        "Camera 0, Facing back, Orientation 90", "Camera 1, Facing front, Orientation 270"};

    /**
     * captureToTexture is ignored here.
     */
    public Camera1Enumerator(boolean captureToTexture) {}

    @Override public String[] getDeviceNames() { return NAMES.clone(); }
    @Override public boolean isFrontFacing(String deviceName) { return deviceName != null && deviceName.contains("Facing front"); }
    @Override public boolean isBackFacing(String deviceName) { return deviceName != null && deviceName.contains("Facing back"); }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        // An unknown name gives null here; WebRTC builds a capturer for any name.
        return Arrays.asList(NAMES).contains(deviceName) ? new Capturer(deviceName) : null;
    }

    private static final class Capturer implements CameraVideoCapturer {
        private volatile String device;
        private volatile boolean capturing;

        Capturer(String device) { this.device = device; }

        @Override public void startCapture(int width, int height, int framerate) { capturing = true; }
        @Override public void stopCapture() { capturing = false; }
        @Override public void dispose() { capturing = false; }
        /**
         * The handler is never called here; WebRTC reports the switch result through it.
         */
        @Override public void switchCamera(CameraSwitchHandler handler) { device = device.equals(NAMES[0]) ? NAMES[1] : NAMES[0]; }
    }
}
