/*
 * Binds the fragment_menu layout: its ConstraintLayout root plus five required views, the first
 * being a LottieAnimationView. inflate builds the tree and delegates to bind, which looks each id
 * up in order and throws naming the first absent view. A binding is created only when every field
 * can be filled.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrivan.randomvideocall.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LottieAnimationView, so the view under this id must be that class, or bind fails with
   * ClassCastException at the lookup.
   */
  @NonNull
  public final LottieAnimationView actionCall;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final LinearLayout adsContainers;

  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final RelativeLayout toolbar;

  private FragmentMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView actionCall, @NonNull LinearLayout adView,
      @NonNull LinearLayout adsContainers, @NonNull RelativeLayout fragmentContainer,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.actionCall = actionCall;
    this.adView = adView;
    this.adsContainers = adsContainers;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    // attachToParent true with a null parent would fail at parent.addView, so supply a parent
    // whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so breaking out leaves the exception below with the id of the
    // missing view.
    missingId: {
      id = R.id.actionCall;
      LottieAnimationView actionCall = ViewBindings.findChildViewById(rootView, id);
      if (actionCall == null) {
        break missingId;
      }

      // ad_view, ads_containers and toolbar are ids also used in the other layouts, but each
      // lookup only sees rootView's descendants, so the fragment_menu views are the ones found.
      id = R.id.ad_view;
      LinearLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.ads_containers;
      LinearLayout adsContainers = ViewBindings.findChildViewById(rootView, id);
      if (adsContainers == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      RelativeLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all five views were found; the cast assumes the root of fragment_menu
      // is a ConstraintLayout.
      return new FragmentMenuBinding((ConstraintLayout) rootView, actionCall, adView, adsContainers,
          fragmentContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
