/*
 * Wraps the gender-selection layout in an object that holds nine required child views, among them
 * layoutAll, layoutBoy and layoutGirls, as typed non-null fields. Callers either inflate
 * R.layout.fragment_select_gender or pass an existing tree to bind directly. bind looks up the ids
 * in order and throws at the first missing one. It builds the object only when all of them are
 * found.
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

public final class FragmentSelectGenderBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot; the public fields are all descendants of it.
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

  @NonNull
  public final LinearLayout layoutAll;

  @NonNull
  public final LinearLayout layoutBoy;

  /**
   * A RelativeLayout, unlike the three LinearLayout fields layoutAll, layoutBoy and layoutGirls.
   */
  @NonNull
  public final RelativeLayout layoutButtonAllG;

  @NonNull
  public final LinearLayout layoutGirls;

  /**
   * Only bind calls this, after confirming every view exists, so no field can be null.
   */
  private FragmentSelectGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionBack, @NonNull RelativeLayout actionBar,
      @NonNull RelativeLayout adsContainer, @NonNull LinearLayout adsMainContainers,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout layoutAll,
      @NonNull LinearLayout layoutBoy, @NonNull RelativeLayout layoutButtonAllG,
      @NonNull LinearLayout layoutGirls) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionBar = actionBar;
    this.adsContainer = adsContainer;
    this.adsMainContainers = adsMainContainers;
    this.animationView = animationView;
    this.layoutAll = layoutAll;
    this.layoutBoy = layoutBoy;
    this.layoutButtonAllG = layoutButtonAllG;
    this.layoutGirls = layoutGirls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only supplies layout params. The addView below does the attaching
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectGenderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actionBack;
      // Searches the views under rootView; a null breaks out before any later id is looked up.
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

      // The field animationView is filled from the layout id animation_view.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.layoutAll;
      LinearLayout layoutAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutAll == null) {
        break missingId;
      }

      id = R.id.layoutBoy;
      LinearLayout layoutBoy = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoy == null) {
        break missingId;
      }

      id = R.id.layoutButtonAllG;
      RelativeLayout layoutButtonAllG = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonAllG == null) {
        break missingId;
      }

      id = R.id.layoutGirls;
      LinearLayout layoutGirls = ViewBindings.findChildViewById(rootView, id);
      if (layoutGirls == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new FragmentSelectGenderBinding((ConstraintLayout) rootView, actionBack, actionBar,
          adsContainer, adsMainContainers, animationView, layoutAll, layoutBoy, layoutButtonAllG,
          layoutGirls);
    }
    // id keeps the value of the lookup that broke out. With actionBack, actionBar and adsContainer
    // present but adsMainContainers absent, the message ends in "id/adsMainContainers".
    String missingId = rootView.getResources().getResourceName(id);
    // The same NullPointerException type is thrown whichever view is missing, with the resource
    // name as the only detail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
