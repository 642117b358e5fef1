/*
 * Wraps the inflated fragment_recall layout in an object holding its root RelativeLayout and five
 * child views as typed final fields. Callers either go through inflate, which builds the view tree
 * and hands it to bind, or call bind on a tree that already exists. bind looks up each required id
 * and then either constructs the binding or throws, naming the first id it could not find. A
 * returned binding therefore never has a null field.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrivan.randomvideocall.R;

public final class FragmentRecallBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout, the same type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView actionCall;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final LinearLayout adsContainersRecall;

  @NonNull
  public final RelativeLayout fragmentContainerStart;

  @NonNull
  public final RelativeLayout toolbar;

  private FragmentRecallBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView actionCall, @NonNull LinearLayout adView,
      @NonNull LinearLayout adsContainersRecall, @NonNull RelativeLayout fragmentContainerStart,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.actionCall = actionCall;
    this.adView = adView;
    this.adsContainersRecall = adsContainersRecall;
    this.fragmentContainerStart = fragmentContainerStart;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent supply layout params for the root, while attaching is
    // done separately below. This way the same path works when parent is null, but parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actionCall;
      LottieAnimationView actionCall = ViewBindings.findChildViewById(rootView, id);
      if (actionCall == null) {
        break missingId;
      }

      id = R.id.adView;
      LinearLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.adsContainersRecall;
      LinearLayout adsContainersRecall = ViewBindings.findChildViewById(rootView, id);
      if (adsContainersRecall == null) {
        break missingId;
      }

      id = R.id.fragmentContainerStart;
      RelativeLayout fragmentContainerStart = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerStart == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentRecallBinding((RelativeLayout) rootView, actionCall, adView,
          adsContainersRecall, fragmentContainerStart, toolbar);
    }
    // id still holds the first lookup that failed. getResourceName returns package:type/entry, for
    // example com.ixrivan.randomvideocall:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
