/*
 * Binds the inflated fragment_room_calling layout, a ConstraintLayout root with seven required
 * child views, to typed public final fields. inflate builds the tree and forwards it to bind. bind
 * checks each id in field-name order, stops at the first gap, and otherwise passes all seven views
 * to the private constructor. A returned binding therefore holds no null fields, and its views are
 * the ones in the tree passed to bind.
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

public final class FragmentRoomCallingBinding implements ViewBinding {
  /**
   * Returned by getRoot; its ConstraintLayout type depends on the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionBack;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final LottieAnimationView actionCall;

  /**
   * adsContainer is a RelativeLayout while adsMainContainers is a LinearLayout. Each id is cast to
   * its own type, so swapping the two widgets in the layout would make bind throw
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout adsContainer;

  @NonNull
  public final LinearLayout adsMainContainers;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final RelativeLayout roomContainer;

  private FragmentRoomCallingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionBack, @NonNull RelativeLayout actionBar,
      @NonNull LottieAnimationView actionCall, @NonNull RelativeLayout adsContainer,
      @NonNull LinearLayout adsMainContainers, @NonNull AppCompatImageView appCompatImageView,
      @NonNull RelativeLayout roomContainer) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionBar = actionBar;
    this.actionCall = actionCall;
    this.adsContainer = adsContainer;
    this.adsMainContainers = adsMainContainers;
    this.appCompatImageView = appCompatImageView;
    this.roomContainer = roomContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomCallingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no layout params come from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView lets parent provide layout params during inflation
    // while attaching stays under this method's control. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_room_calling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomCallingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Checks stop at the first absent id, so only that one appears in the error message, for
    // example com.ixrivan.randomvideocall:id/adsContainer.
    missingId: {
      id = R.id.actionBack;
      AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.actionBar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.actionCall;
      LottieAnimationView actionCall = ViewBindings.findChildViewById(rootView, id);
      if (actionCall == null) {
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

      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.roomContainer;
      RelativeLayout roomContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a different root throws
      // ClassCastException once every lookup has passed.
      return new FragmentRoomCallingBinding((ConstraintLayout) rootView, actionBack, actionBar,
          actionCall, adsContainer, adsMainContainers, appCompatImageView, roomContainer);
    }
    // Reached only through a break, so id is the first lookup for which findChildViewById returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
