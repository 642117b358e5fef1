/*
 * Wraps the block-list screen layout so callers get typed references to its six child views and
 * its root ConstraintLayout. Both inflate overloads build the tree from
 * R.layout.activity_block_list and pass it to bind. bind looks up each child by id and throws if
 * one is absent. bind can also be called on a tree inflated elsewhere, and every reference is set
 * once in the private constructor.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrivan.randomvideocall.R;

public final class ActivityBlockListBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, so the ViewBinding contract yields the exact view that
   * was passed into bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionBack;

  @NonNull
  public final LinearLayout actionbarLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout layoutAdsContainer;

  @NonNull
  public final RecyclerView listBlockUser;

  @NonNull
  public final AppCompatTextView txtProgress;

  /**
   * Only stores views that bind has already checked, so no field here is ever null.
   */
  private ActivityBlockListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionBack, @NonNull LinearLayout actionbarLayout,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout layoutAdsContainer,
      @NonNull RecyclerView listBlockUser, @NonNull AppCompatTextView txtProgress) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionbarLayout = actionbarLayout;
    this.animationView = animationView;
    this.layoutAdsContainer = layoutAdsContainer;
    this.listBlockUser = listBlockUser;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout params from the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens below, so bind always gets the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_block_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.action_back;
      AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      // If actionBack is found but actionbarLayout is not, the break leaves id equal to
      // R.id.actionbarLayout, and that name goes into the exception.
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.actionbarLayout;
      LinearLayout actionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLayout == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.layout_ads_container;
      LinearLayout layoutAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsContainer == null) {
        break missingId;
      }

      id = R.id.listBlockUser;
      RecyclerView listBlockUser = ViewBindings.findChildViewById(rootView, id);
      if (listBlockUser == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      AppCompatTextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException,
      // but only after all six lookups succeed.
      return new ActivityBlockListBinding((ConstraintLayout) rootView, actionBack, actionbarLayout,
          animationView, layoutAdsContainer, listBlockUser, txtProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
