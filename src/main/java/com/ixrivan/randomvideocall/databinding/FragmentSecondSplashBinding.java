/*
 * Wraps the second-splash layout in an object that holds its eight required child views, including
 * a RecyclerView and a NestedScrollView, as typed non-null fields. inflate builds the tree from
 * R.layout.fragment_second_splash and passes it to bind, which checks each id in turn and reports
 * the first one missing. A successful bind hands all views to the private constructor, and after
 * that the fields never change.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrivan.randomvideocall.R;

public final class FragmentSecondSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adsMainContainers;

  @NonNull
  public final LinearLayout adsMainContainersBanner;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout appGo;

  @NonNull
  public final LinearLayout layoutBanner;

  @NonNull
  public final LinearLayout layoutNativeFull;

  @NonNull
  public final RecyclerView listData;

  @NonNull
  public final NestedScrollView nestedScroll;

  private FragmentSecondSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adsMainContainers, @NonNull LinearLayout adsMainContainersBanner,
      @NonNull LottieAnimationView animationView, @NonNull RelativeLayout appGo,
      @NonNull LinearLayout layoutBanner, @NonNull LinearLayout layoutNativeFull,
      @NonNull RecyclerView listData, @NonNull NestedScrollView nestedScroll) {
    this.rootView = rootView;
    this.adsMainContainers = adsMainContainers;
    this.adsMainContainersBanner = adsMainContainersBanner;
    this.animationView = animationView;
    this.appGo = appGo;
    this.layoutBanner = layoutBanner;
    this.layoutNativeFull = layoutNativeFull;
    this.listData = listData;
    this.nestedScroll = nestedScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecondSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is false here, so the inflater only uses parent for layout params.
    // Attaching happens through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_second_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecondSplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and search below rootView; the first null jumps past the
      // constructor call to the error path.
      id = R.id.adsMainContainers;
      LinearLayout adsMainContainers = ViewBindings.findChildViewById(rootView, id);
      if (adsMainContainers == null) {
        break missingId;
      }

      id = R.id.adsMainContainersBanner;
      LinearLayout adsMainContainersBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsMainContainersBanner == null) {
        break missingId;
      }

      // animation_view is the layout id behind the animationView field.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.appGo;
      RelativeLayout appGo = ViewBindings.findChildViewById(rootView, id);
      if (appGo == null) {
        break missingId;
      }

      id = R.id.layoutBanner;
      LinearLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.layoutNativeFull;
      LinearLayout layoutNativeFull = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeFull == null) {
        break missingId;
      }

      id = R.id.listData;
      RecyclerView listData = ViewBindings.findChildViewById(rootView, id);
      if (listData == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout at runtime; the cast throws ClassCastException
      // otherwise.
      return new FragmentSecondSplashBinding((ConstraintLayout) rootView, adsMainContainers,
          adsMainContainersBanner, animationView, appGo, layoutBanner, layoutNativeFull, listData,
          nestedScroll);
    }
    // id still holds the failed lookup. If only nestedScroll is missing, all seven earlier lookups
    // succeed and the message ends in "id/nestedScroll".
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name, not the raw integer, goes into the message so the failing view can be
    // found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
