// Stand-in for Google WebRTC (org.webrtc, the old 2017-18 API) for local runs and tests: no camera, codec or network.
package org.webrtc;

import android.content.Context;

public class Camera2Enumerator {
    /** The stand-in has no Camera2 devices, so callers fall back to Camera1Enumerator. */
    public static boolean isSupported(Context context) { return false; }
}
