/*
 * Gives the live video call screen typed access to sixteen child views, including a WebRTC
 * SurfaceViewRenderer, an ExoPlayer PlayerView and three ToggleButtons. It also holds the root
 * CoordinatorLayout, once privately and once as a public field. inflate creates the tree from
 * R.layout.activity_live_video_calling and passes its root to bind. bind resolves each child by
 * id, casts the root, and throws on the first child that is absent.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;
import com.google.android.exoplayer2.ui.PlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.webrtc.SurfaceViewRenderer;

public final class ActivityLiveVideoCallingBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root distinct from the public rootView field; both
   * end up referring to the same CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final AppCompatImageView blockUser;

  @NonNull
  public final ToggleButton cameraBtn;

  @NonNull
  public final CircleImageView ciUserImage;

  @NonNull
  public final AppCompatImageView endCall;

  @NonNull
  public final PlayerView exoplayerView;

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
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView reportUser;

  /**
   * Not looked up as a child; bind fills it by casting the root itself, so it is always the same
   * object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTimer;

  @NonNull
  public final AppCompatTextView txtConnection;

  @NonNull
  public final ToggleButton voiceBtn;

  /**
   * The root is received twice, as rootView_ and as rootView, and both arguments are the same
   * instance when called from bind.
   */
  private ActivityLiveVideoCallingBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull AppCompatImageView blockUser, @NonNull ToggleButton cameraBtn,
      @NonNull CircleImageView ciUserImage, @NonNull AppCompatImageView endCall,
      @NonNull PlayerView exoplayerView, @NonNull AppCompatTextView itTv,
      @NonNull LinearLayout layoutFooter, @NonNull LinearLayout llProfile,
      @NonNull SurfaceViewRenderer localGlSurfaceView, @NonNull ToggleButton muteBtn,
      @NonNull ProgressBar progressBar, @NonNull AppCompatImageView reportUser,
      @NonNull CoordinatorLayout rootView, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTimer, @NonNull AppCompatTextView txtConnection,
      @NonNull ToggleButton voiceBtn) {
    this.rootView_ = rootView_;
    this.blockUser = blockUser;
    this.cameraBtn = cameraBtn;
    this.ciUserImage = ciUserImage;
    this.endCall = endCall;
    this.exoplayerView = exoplayerView;
    this.itTv = itTv;
    this.layoutFooter = layoutFooter;
    this.llProfile = llProfile;
    this.localGlSurfaceView = localGlSurfaceView;
    this.muteBtn = muteBtn;
    this.progressBar = progressBar;
    this.reportUser = reportUser;
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvTimer = tvTimer;
    this.txtConnection = txtConnection;
    this.voiceBtn = voiceBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the private copy; callers may equally use the public rootView, which is identical.
    return rootView_;
  }

  @NonNull
  public static ActivityLiveVideoCallingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving placement of the returned root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveVideoCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root proper layout params while still returning
    // the root rather than the parent.
    View root = inflater.inflate(R.layout.activity_live_video_calling, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null parent combined with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveVideoCallingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup writes id before searching, so whichever check breaks leaves id pointing at the
    // first view that was not found.
    missingId: {
      id = R.id.blockUser;
      AppCompatImageView blockUser = ViewBindings.findChildViewById(rootView, id);
      if (blockUser == null) {
        break missingId;
      }

      id = R.id.camera_btn;
      ToggleButton cameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtn == null) {
        break missingId;
      }

      id = R.id.ci_user_image;
      CircleImageView ciUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ciUserImage == null) {
        break missingId;
      }

      id = R.id.end_call;
      AppCompatImageView endCall = ViewBindings.findChildViewById(rootView, id);
      if (endCall == null) {
        break missingId;
      }

      id = R.id.exoplayerView;
      PlayerView exoplayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoplayerView == null) {
        break missingId;
      }

      id = R.id.itTv;
      AppCompatTextView itTv = ViewBindings.findChildViewById(rootView, id);
      if (itTv == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.llProfile;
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reportUser;
      AppCompatImageView reportUser = ViewBindings.findChildViewById(rootView, id);
      if (reportUser == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a non-CoordinatorLayout root throws
      // ClassCastException before tvName, tvTimer, txtConnection or voiceBtn are checked. That
      // exception then takes priority over a missing-view error for those four.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.txtConnection;
      AppCompatTextView txtConnection = ViewBindings.findChildViewById(rootView, id);
      if (txtConnection == null) {
        break missingId;
      }

      id = R.id.voice_btn;
      ToggleButton voiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceBtn == null) {
        break missingId;
      }

      // The first argument and rootLayout are the same object cast twice, which is what keeps
      // rootView_ and rootView identical.
      return new ActivityLiveVideoCallingBinding((CoordinatorLayout) rootView, blockUser, cameraBtn,
          ciUserImage, endCall, exoplayerView, itTv, layoutFooter, llProfile, localGlSurfaceView,
          muteBtn, progressBar, reportUser, rootLayout, tvName, tvTimer, txtConnection, voiceBtn);
    }
    // Example: if every view up to tvTimer exists but txtConnection is absent, id equals
    // R.id.txtConnection and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
