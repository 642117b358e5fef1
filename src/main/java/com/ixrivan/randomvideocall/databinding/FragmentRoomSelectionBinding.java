/*
 * Wraps the room-selection layout in an object whose twelve public fields each hold one required
 * child view, typed as the layout declares it. inflate builds the tree from
 * R.layout.fragment_room_selection, optionally adds it to a parent, and hands it to bind. bind
 * looks up each id in a fixed order and abandons the attempt at the first missing view. Otherwise
 * it passes all views to the private constructor. The fields are final and all point into the tree
 * that getRoot returns.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrivan.randomvideocall.R;

public final class FragmentRoomSelectionBinding implements ViewBinding {
  /**
   * Private; callers reach the top-level ConstraintLayout through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionBack;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final RelativeLayout adsContainer;

  @NonNull
  public final LinearLayout adsMainContainers;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Typed as AppCompatImageView, the same as layoutRoom, so callers use image methods on it
   * directly.
   */
  @NonNull
  public final AppCompatImageView layoutDating;

  @NonNull
  public final LinearLayout layoutDatingCall;

  /**
   * Typed as LottieAnimationView, so animation calls can be made on it without a cast.
   */
  @NonNull
  public final LottieAnimationView layoutFree;

  @NonNull
  public final LinearLayout layoutFreeCall;

  @NonNull
  public final LinearLayout layoutJoinRoom;

  @NonNull
  public final AppCompatImageView layoutRoom;

  @NonNull
  public final LinearLayout roomContainer;

  private FragmentRoomSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionBack, @NonNull RelativeLayout actionBar,
      @NonNull RelativeLayout adsContainer, @NonNull LinearLayout adsMainContainers,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatImageView layoutDating,
      @NonNull LinearLayout layoutDatingCall, @NonNull LottieAnimationView layoutFree,
      @NonNull LinearLayout layoutFreeCall, @NonNull LinearLayout layoutJoinRoom,
      @NonNull AppCompatImageView layoutRoom, @NonNull LinearLayout roomContainer) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionBar = actionBar;
    this.adsContainer = adsContainer;
    this.adsMainContainers = adsMainContainers;
    this.animationView = animationView;
    this.layoutDating = layoutDating;
    this.layoutDatingCall = layoutDatingCall;
    this.layoutFree = layoutFree;
    this.layoutFreeCall = layoutFreeCall;
    this.layoutJoinRoom = layoutJoinRoom;
    this.layoutRoom = layoutRoom;
    this.roomContainer = roomContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the inflater take layout params from parent;
    // the explicit addView below then attaches it. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_room_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding wraps the same root that may now be parent's child, so getRoot returns that
    // attached view.
    return bind(root);
  }

  @NonNull
  public static FragmentRoomSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actionBack;
      // Each lookup searches the views below rootView; on a null, the break skips all remaining
      // ids.
      AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.actionBar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.adsContainer;
      RelativeLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.adsMainContainers;
      LinearLayout adsMainContainers = ViewBindings.findChildViewById(rootView, id);
      if (adsMainContainers == null) {
        break missingId;
      }

      // The layout id animation_view backs the camel-case field animationView.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.layoutDating;
      AppCompatImageView layoutDating = ViewBindings.findChildViewById(rootView, id);
      if (layoutDating == null) {
        break missingId;
      }

      id = R.id.layoutDatingCall;
      LinearLayout layoutDatingCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatingCall == null) {
        break missingId;
      }

      id = R.id.layoutFree;
      LottieAnimationView layoutFree = ViewBindings.findChildViewById(rootView, id);
      if (layoutFree == null) {
        break missingId;
      }

      id = R.id.layoutFreeCall;
      LinearLayout layoutFreeCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreeCall == null) {
        break missingId;
      }

      id = R.id.layoutJoinRoom;
      LinearLayout layoutJoinRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutJoinRoom == null) {
        break missingId;
      }

      id = R.id.layoutRoom;
      AppCompatImageView layoutRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoom == null) {
        break missingId;
      }

      id = R.id.roomContainer;
      LinearLayout roomContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomContainer == null) {
        break missingId;
      }

      // The cast means the layout's root element must be a ConstraintLayout, or bind throws
      // ClassCastException.
      return new FragmentRoomSelectionBinding((ConstraintLayout) rootView, actionBack, actionBar,
          adsContainer, adsMainContainers, animationView, layoutDating, layoutDatingCall,
          layoutFree, layoutFreeCall, layoutJoinRoom, layoutRoom, roomContainer);
    }
    // Only a break reaches here, so id names the first view not found. For a tree that has
    // everything except roomContainer, the message ends in "id/roomContainer", the last id
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
