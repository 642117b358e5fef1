/*
 * Binds R.layout.fragment_call, whose root is a RelativeLayout, to seven typed children: two
 * AppCompatImageViews, an ImageView, a footer LinearLayout and three ToggleButtons. Either inflate
 * overload loads the layout and hands its root to bind, which resolves the ids in a fixed order.
 * bind returns a holder of final fields, or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

public final class FragmentCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView callPick;

  /**
   * bind neither reads nor sets the checked state of the ToggleButtons, so their state comes from
   * the layout XML and from whatever code uses this holder.
   */
  @NonNull
  public final ToggleButton cameraBtn;

  @NonNull
  public final ImageView disconnnected;

  @NonNull
  public final AppCompatImageView endCall;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final ToggleButton muteBtn;

  @NonNull
  public final ToggleButton voiceBtn;

  private FragmentCallBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView callPick, @NonNull ToggleButton cameraBtn,
      @NonNull ImageView disconnnected, @NonNull AppCompatImageView endCall,
      @NonNull LinearLayout layoutFooter, @NonNull ToggleButton muteBtn,
      @NonNull ToggleButton voiceBtn) {
    this.rootView = rootView;
    this.callPick = callPick;
    this.cameraBtn = cameraBtn;
    this.disconnnected = disconnnected;
    this.endCall = endCall;
    this.layoutFooter = layoutFooter;
    this.muteBtn = muteBtn;
    this.voiceBtn = voiceBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below so that root stays the inflated layout rather than the
    // parent the inflater would return.
    View root = inflater.inflate(R.layout.fragment_call, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block, skipping the return and leaving id set to the view
    // that was missing.
    missingId: {
      id = R.id.call_pick;
      AppCompatImageView callPick = ViewBindings.findChildViewById(rootView, id);
      if (callPick == null) {
        break missingId;
      }

      id = R.id.camera_btn;
      // A view with this id that is not a ToggleButton fails the cast with ClassCastException
      // instead of reaching the null check.
      ToggleButton cameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtn == null) {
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

      id = R.id.layout_footer;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.mute_btn;
      ToggleButton muteBtn = ViewBindings.findChildViewById(rootView, id);
      if (muteBtn == null) {
        break missingId;
      }

      id = R.id.voice_btn;
      ToggleButton voiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceBtn == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes all the child lookups and then fails here with
      // ClassCastException.
      return new FragmentCallBinding((RelativeLayout) rootView, callPick, cameraBtn, disconnnected,
          endCall, layoutFooter, muteBtn, voiceBtn);
    }
    // Example: if call_pick and camera_btn resolve but disconnnected does not, id is
    // R.id.disconnnected, and the message ends with its resource name, such as
    // package:id/disconnnected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
