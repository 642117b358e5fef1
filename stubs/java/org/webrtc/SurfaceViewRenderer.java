// Stand-in for Google WebRTC (org.webrtc, the old 2017-18 API) for local runs and tests: no camera, codec or network.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** A real SurfaceView so layouts inflate it; it keeps its settings and draws nothing. */
public class SurfaceViewRenderer extends SurfaceView implements VideoRenderer.Callbacks {
    private volatile boolean initialized;
    private volatile boolean mirror;
    private volatile RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;

    public SurfaceViewRenderer(Context context) { super(context); }
    public SurfaceViewRenderer(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * A second init without release succeeds here; WebRTC throws IllegalStateException for an
     * already initialized renderer.
     */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) { initialized = true; }
    public void release() { initialized = false; }
    public void setMirror(boolean mirror) { this.mirror = mirror; }
    public void setScalingType(RendererCommon.ScalingType scalingType) { this.scalingType = scalingType; }
    public void setEnableHardwareScaler(boolean enabled) {}

    @Override public void renderFrame(VideoRenderer.I420Frame frame) { VideoRenderer.renderFrameDone(frame); }
}
