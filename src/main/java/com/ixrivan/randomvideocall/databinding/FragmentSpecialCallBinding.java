/*
 * Binds the special-call fragment layout, a CoordinatorLayout with eighteen required children.
 * These include the WebRTC local video surface, an ExoPlayer PlayerView and three toggle buttons.
 * inflate inflates the layout without attaching it and passes the root to bind. bind looks up each
 * child by id in a fixed order and stops at the first absent one, throwing with that id's resource
 * name. Otherwise it fills a holder whose final public fields give callers typed access to the
 * views.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;
import com.google.android.exoplayer2.ui.PlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.webrtc.SurfaceViewRenderer;

/**
 * Immutable after construction: only bind creates instances, and only once all eighteen lookups
 * have returned non-null views.
 */
public final class FragmentSpecialCallBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView_;

    @NonNull
    public final RelativeLayout callFragmentContainer;

    @NonNull
    public final ToggleButton cameraBtn;

    @NonNull
    public final CircleImageView ciUserImage;

    @NonNull
    public final ImageView disconnnected;

    @NonNull
    public final AppCompatImageView endCall;

    @NonNull
    public final FrameLayout frames;

    @NonNull
    public final AppCompatTextView itTv;

    @NonNull
    public final LinearLayout layoutFooter;

    @NonNull
    public final LinearLayout llProfile;

    @NonNull
    public final SurfaceViewRenderer localGlSurfaceView;

    @NonNull
    public final ToggleButton muteBtn;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final AppCompatImageView report;

    /**
     * Not the layout root: this is the RelativeLayout child with id root_view, found by bind like
     * any other child. Code that needs the outermost view must call getRoot instead.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatButton tvStatus;

    @NonNull
    public final AppCompatTextView tvTimer;

    @NonNull
    public final ToggleButton voiceBtn;

    /**
     * Stores every reference as passed with no checks; it is private so that bind's null checks
     * always run first.
     */
    private FragmentSpecialCallBinding(@NonNull CoordinatorLayout rootView_,
            @NonNull RelativeLayout callFragmentContainer, @NonNull ToggleButton cameraBtn,
            @NonNull CircleImageView ciUserImage, @NonNull ImageView disconnnected,
            @NonNull AppCompatImageView endCall, @NonNull FrameLayout frames, @NonNull AppCompatTextView itTv,
            @NonNull LinearLayout layoutFooter, @NonNull LinearLayout llProfile, @NonNull SurfaceViewRenderer localGlSurfaceView,
            @NonNull ToggleButton muteBtn, @NonNull PlayerView playerView, @NonNull AppCompatImageView report,
            @NonNull RelativeLayout rootView, @NonNull AppCompatTextView tvName,
            @NonNull AppCompatButton tvStatus, @NonNull AppCompatTextView tvTimer,
            @NonNull ToggleButton voiceBtn) {
        this.rootView_ = rootView_;
        this.callFragmentContainer = callFragmentContainer;
        this.cameraBtn = cameraBtn;
        this.ciUserImage = ciUserImage;
        this.disconnnected = disconnnected;
        this.endCall = endCall;
        this.frames = frames;
        this.itTv = itTv;
        this.layoutFooter = layoutFooter;
        this.llProfile = llProfile;
        this.localGlSurfaceView = localGlSurfaceView;
        this.muteBtn = muteBtn;
        this.playerView = playerView;
        this.report = report;
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.tvTimer = tvTimer;
        this.voiceBtn = voiceBtn;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static FragmentSpecialCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the root gets no container layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpecialCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is always refused here and done by hand below, because an attaching inflate
        // returns the parent, and bind needs the layout's own root.
        View root = inflater.inflate(R.layout.fragment_special_call, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpecialCallBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup so that, after a break, the error message names the view that
        // was missing rather than one found earlier.
        int id;
        missingId: {
            id = R.id.callFragmentContainer;
            // findChildViewById searches the descendants of rootView, so a matching id on the root
            // itself does not satisfy the lookup.
            RelativeLayout callFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (callFragmentContainer == null) {
                break missingId;
            }

            id = R.id.camera_btn;
            // findChildViewById returns a generic type, so a view of some other class registered
            // under this id fails with ClassCastException at this assignment rather than producing
            // null.
            ToggleButton cameraBtn = ViewBindings.findChildViewById(rootView, id);
            if (cameraBtn == null) {
                break missingId;
            }

            id = R.id.ci_user_image;
            CircleImageView ciUserImage = ViewBindings.findChildViewById(rootView, id);
            if (ciUserImage == null) {
                break missingId;
            }

            id = R.id.disconnnected;
            ImageView disconnnected = ViewBindings.findChildViewById(rootView, id);
            if (disconnnected == null) {
                break missingId;
            }

            id = R.id.end_call;
            AppCompatImageView endCall = ViewBindings.findChildViewById(rootView, id);
            if (endCall == null) {
                break missingId;
            }

            id = R.id.frames;
            FrameLayout frames = ViewBindings.findChildViewById(rootView, id);
            if (frames == null) {
                break missingId;
            }

            id = R.id.it_tv;
            AppCompatTextView itTv = ViewBindings.findChildViewById(rootView, id);
            if (itTv == null) {
                break missingId;
            }

            id = R.id.layout_footer;
            LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
            if (layoutFooter == null) {
                break missingId;
            }

            id = R.id.ll_profile;
            LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
            if (llProfile == null) {
                break missingId;
            }

            id = R.id.local_gl_surface_view;
            SurfaceViewRenderer localGlSurfaceView = ViewBindings.findChildViewById(rootView, id);
            if (localGlSurfaceView == null) {
                break missingId;
            }

            id = R.id.mute_btn;
            ToggleButton muteBtn = ViewBindings.findChildViewById(rootView, id);
            if (muteBtn == null) {
                break missingId;
            }

            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.report;
            AppCompatImageView report = ViewBindings.findChildViewById(rootView, id);
            if (report == null) {
                break missingId;
            }

            id = R.id.root_view;
            // Named rootView2 because rootView is already the parameter; the view found here goes
            // into the public rootView field, not into rootView_.
            RelativeLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
            if (rootView2 == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_status;
            AppCompatButton tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_timer;
            AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            id = R.id.voice_btn;
            ToggleButton voiceBtn = ViewBindings.findChildViewById(rootView, id);
            if (voiceBtn == null) {
                break missingId;
            }

            // The parameter becomes rootView_ and must be a CoordinatorLayout, or this cast throws
            // ClassCastException after every lookup has succeeded.
            return new FragmentSpecialCallBinding((CoordinatorLayout) rootView, callFragmentContainer,
                    cameraBtn, ciUserImage, disconnnected, endCall, frames, itTv, layoutFooter, llProfile,
                    localGlSurfaceView, muteBtn, playerView, report, rootView2, tvName, tvStatus, tvTimer,
                    voiceBtn);
        }
        // Reached only through a break. If callFragmentContainer and camera_btn are found but
        // ci_user_image is not, id holds R.id.ci_user_image and the message ends with that id's
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
