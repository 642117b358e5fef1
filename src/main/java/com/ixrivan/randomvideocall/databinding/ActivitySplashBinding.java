/*
 * Binds the splash screen layout, exposing a LinearLayout named adView, a Lottie animation view
 * and the root ConstraintLayout. The root is kept both privately for getRoot and as a public
 * rootView field. inflate builds the tree from R.layout.activity_splash and passes its root to
 * bind. bind resolves the two children by id and throws if either is absent.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrivan.randomvideocall.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Set from the cast root in bind, so it refers to the same object as rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView_, @NonNull LinearLayout adView,
      @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.adView = adView;
    this.animationView = animationView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; returning the root instead of the parent is what
    // lets bind search inside it.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ad_view;
      LinearLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivitySplashBinding((ConstraintLayout) rootView, adView, animationView,
          rootLayout);
    }
    // id still holds whichever of ad_view or animation_view was being searched when the block
    // exited, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
