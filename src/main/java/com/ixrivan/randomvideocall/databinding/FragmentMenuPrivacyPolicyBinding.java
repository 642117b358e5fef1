/*
 * Binds the views of the fragment_menu_privacy_policy layout to typed fields, so callers reach an
 * image view, a Lottie animation, a top bar, a text view and a web view without their own id
 * lookups. Either inflate overload inflates the layout and passes its root to bind, or bind can be
 * called on a root that is already inflated. bind checks every required view before the
 * constructor runs, so each public field of a returned object is set.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrivan.randomvideocall.R;

public final class FragmentMenuPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionBack;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout topBarTips;

  @NonNull
  public final AppCompatTextView txtPP;

  @NonNull
  public final WebView webView;

  private FragmentMenuPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionBack, @NonNull LottieAnimationView animationView,
      @NonNull ConstraintLayout topBarTips, @NonNull AppCompatTextView txtPP,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.animationView = animationView;
    this.topBarTips = topBarTips;
    this.txtPP = txtPP;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it while still
    // returning the layout's own root, which bind needs; attaching is done by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_menu_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_back;
      AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.topBarTips;
      ConstraintLayout topBarTips = ViewBindings.findChildViewById(rootView, id);
      if (topBarTips == null) {
        break missingId;
      }

      id = R.id.txt_PP;
      AppCompatTextView txtPP = ViewBindings.findChildViewById(rootView, id);
      if (txtPP == null) {
        break missingId;
      }

      // This id constant is read from com.yodo1.mas.full.R rather than the app's R class.
      id = com.yodo1.mas.full.R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown here.
      return new FragmentMenuPrivacyPolicyBinding((ConstraintLayout) rootView, actionBack,
          animationView, topBarTips, txtPP, webView);
    }
    // Example: if only animation_view is absent, id still holds R.id.animation_view, and the
    // message names it in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
