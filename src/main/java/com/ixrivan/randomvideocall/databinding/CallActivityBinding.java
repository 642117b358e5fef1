/*
 * Holds typed references to the views of the call_activity layout so callers can reach them
 * without their own id lookups. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up thirteen child views by id in a fixed order, then either builds the binding
 * or throws for the first view that is missing. Every field is final, so a binding keeps pointing
 * at the views that existed when bind ran, and getRoot returns the CoordinatorLayout at the top.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.webrtc.SurfaceViewRenderer;

public final class CallActivityBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind passes this same object to the public
   * rootView field too.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final AppCompatImageView blockUser;

  @NonNull
  public final FrameLayout callFragmentContainer;

  @NonNull
  public final CircleImageView ciUserImage;

  @NonNull
  public final AppCompatTextView itTv;

  @NonNull
  public final LinearLayout layoutAdsContainer;

  @NonNull
  public final LinearLayout llProfile;

  /**
   * The two WebRTC renderers are only held here. Nothing in this class initialises or releases
   * them.
   */
  @NonNull
  public final SurfaceViewRenderer localGlSurfaceView;

  @NonNull
  public final SurfaceViewRenderer remoteGlSurfaceView;

  @NonNull
  public final AppCompatImageView reportUser;

  /**
   * When built by bind this is the same CoordinatorLayout as rootView_, exposed publicly. It is
   * the root itself, not a child found by lookup.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatButton tvStatus;

  @NonNull
  public final AppCompatTextView tvTimer;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private CallActivityBinding(@NonNull CoordinatorLayout rootView_, @NonNull LinearLayout adView,
      @NonNull AppCompatImageView blockUser, @NonNull FrameLayout callFragmentContainer,
      @NonNull CircleImageView ciUserImage, @NonNull AppCompatTextView itTv,
      @NonNull LinearLayout layoutAdsContainer, @NonNull LinearLayout llProfile,
      @NonNull SurfaceViewRenderer localGlSurfaceView, @NonNull SurfaceViewRenderer remoteGlSurfaceView,
      @NonNull AppCompatImageView reportUser, @NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatButton tvStatus,
      @NonNull AppCompatTextView tvTimer) {
    this.rootView_ = rootView_;
    this.adView = adView;
    this.blockUser = blockUser;
    this.callFragmentContainer = callFragmentContainer;
    this.ciUserImage = ciUserImage;
    this.itTv = itTv;
    this.layoutAdsContainer = layoutAdsContainer;
    this.llProfile = llProfile;
    this.localGlSurfaceView = localGlSurfaceView;
    this.remoteGlSurfaceView = remoteGlSurfaceView;
    this.reportUser = reportUser;
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  /**
   * With no parent, the inflater cannot resolve the root's layout parameters against a container.
   * The returned root is left detached for the caller to place.
   */
  @NonNull
  public static CallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root's layout parameters suit that parent, and
   * attachToRoot is always false so the inflater returns the layout root. Attaching is then done
   * by addView, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static CallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so on a break it holds the id that failed. For example, if the
    // first ten views are found but tvName is not, id is R.id.tvName and the exception names it.
    missingId: {
      id = R.id.adView;
      LinearLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.blockUser;
      AppCompatImageView blockUser = ViewBindings.findChildViewById(rootView, id);
      if (blockUser == null) {
        break missingId;
      }

      id = R.id.callFragmentContainer;
      FrameLayout callFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (callFragmentContainer == null) {
        break missingId;
      }

      id = R.id.ciUserImage;
      CircleImageView ciUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ciUserImage == null) {
        break missingId;
      }

      id = R.id.itTv;
      AppCompatTextView itTv = ViewBindings.findChildViewById(rootView, id);
      if (itTv == null) {
        break missingId;
      }

      id = R.id.layout_ads_container;
      LinearLayout layoutAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsContainer == null) {
        break missingId;
      }

      id = R.id.llProfile;
      LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.localGlSurfaceView;
      SurfaceViewRenderer localGlSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (localGlSurfaceView == null) {
        break missingId;
      }

      id = R.id.remoteGlSurfaceView;
      SurfaceViewRenderer remoteGlSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (remoteGlSurfaceView == null) {
        break missingId;
      }

      id = R.id.reportUser;
      AppCompatImageView reportUser = ViewBindings.findChildViewById(rootView, id);
      if (reportUser == null) {
        break missingId;
      }

      // The cast sits in the middle of the lookups. If the root is not a CoordinatorLayout,
      // ClassCastException is thrown once the first ten views are found, even when tvName,
      // tvStatus or tvTimer is also missing.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatButton tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // rootView is cast again here for rootView_, so both root fields refer to the one view.
      return new CallActivityBinding((CoordinatorLayout) rootView, adView, blockUser,
          callFragmentContainer, ciUserImage, itTv, layoutAdsContainer, llProfile,
          localGlSurfaceView, remoteGlSurfaceView, reportUser, rootLayout, tvName, tvStatus,
          tvTimer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
