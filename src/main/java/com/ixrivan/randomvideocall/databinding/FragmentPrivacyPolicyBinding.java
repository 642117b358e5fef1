/*
 * Binds the fourteen child views of the fragment_privacy_policy layout, which include buttons, two
 * check boxes, several layouts, a Lottie animation and a web view, to public typed fields under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up each id in a fixed
 * order and stops at the first one that is missing. An instance is only built once all fourteen
 * lookups succeed, so no field of a returned binding is null. The class stores references only;
 * any state, such as whether a box is checked, is read from the views themselves.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrivan.randomvideocall.R;

public final class FragmentPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton acceptPVDialog;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final AppCompatTextView actionBarTitle;

  @NonNull
  public final AppCompatButton actionRetry;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatCheckBox chkAge;

  @NonNull
  public final AppCompatCheckBox chkPrivacyAndUserAgree;

  @NonNull
  public final AppCompatButton discardPVDialog;

  @NonNull
  public final LinearLayout layoutCheck;

  @NonNull
  public final LinearLayout layoutFooterDialog;

  @NonNull
  public final CardView layoutMainView;

  @NonNull
  public final LinearLayout layoutRetry;

  @NonNull
  public final AppCompatTextView txtPPUser;

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has returned a view.
   */
  private FragmentPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton acceptPVDialog, @NonNull RelativeLayout actionBar,
      @NonNull AppCompatTextView actionBarTitle, @NonNull AppCompatButton actionRetry,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatCheckBox chkAge,
      @NonNull AppCompatCheckBox chkPrivacyAndUserAgree, @NonNull AppCompatButton discardPVDialog,
      @NonNull LinearLayout layoutCheck, @NonNull LinearLayout layoutFooterDialog,
      @NonNull CardView layoutMainView, @NonNull LinearLayout layoutRetry,
      @NonNull AppCompatTextView txtPPUser, @NonNull WebView webView) {
    this.rootView = rootView;
    this.acceptPVDialog = acceptPVDialog;
    this.actionBar = actionBar;
    this.actionBarTitle = actionBarTitle;
    this.actionRetry = actionRetry;
    this.animationView = animationView;
    this.chkAge = chkAge;
    this.chkPrivacyAndUserAgree = chkPrivacyAndUserAgree;
    this.discardPVDialog = discardPVDialog;
    this.layoutCheck = layoutCheck;
    this.layoutFooterDialog = layoutFooterDialog;
    this.layoutMainView = layoutMainView;
    this.layoutRetry = layoutRetry;
    this.txtPPUser = txtPPUser;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent while still
    // using the parent for layout params; if attachToParent is true, parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several are missing: the first absent one
      // in this sequence wins.
      id = R.id.accept_p_v_dialog;
      AppCompatButton acceptPVDialog = ViewBindings.findChildViewById(rootView, id);
      if (acceptPVDialog == null) {
        break missingId;
      }

      id = R.id.actionBar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.actionBarTitle;
      AppCompatTextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.action_retry;
      AppCompatButton actionRetry = ViewBindings.findChildViewById(rootView, id);
      if (actionRetry == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.chk_age;
      AppCompatCheckBox chkAge = ViewBindings.findChildViewById(rootView, id);
      if (chkAge == null) {
        break missingId;
      }

      id = R.id.chk_privacy_and_user_agree;
      AppCompatCheckBox chkPrivacyAndUserAgree = ViewBindings.findChildViewById(rootView, id);
      if (chkPrivacyAndUserAgree == null) {
        break missingId;
      }

      id = R.id.discard_p_v_dialog;
      AppCompatButton discardPVDialog = ViewBindings.findChildViewById(rootView, id);
      if (discardPVDialog == null) {
        break missingId;
      }

      id = R.id.layoutCheck;
      LinearLayout layoutCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.layoutFooterDialog;
      LinearLayout layoutFooterDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooterDialog == null) {
        break missingId;
      }

      id = R.id.layout_main_view;
      CardView layoutMainView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainView == null) {
        break missingId;
      }

      id = R.id.layout_retry;
      LinearLayout layoutRetry = ViewBindings.findChildViewById(rootView, id);
      if (layoutRetry == null) {
        break missingId;
      }

      id = R.id.txt_PP_user;
      AppCompatTextView txtPPUser = ViewBindings.findChildViewById(rootView, id);
      if (txtPPUser == null) {
        break missingId;
      }

      // This id is taken from com.yodo1.mas.full.R, so the layout must hold a view whose id equals
      // that constant.
      id = com.yodo1.mas.full.R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPrivacyPolicyBinding((ConstraintLayout) rootView, acceptPVDialog,
          actionBar, actionBarTitle, actionRetry, animationView, chkAge, chkPrivacyAndUserAgree,
          discardPVDialog, layoutCheck, layoutFooterDialog, layoutMainView, layoutRetry, txtPPUser,
          webView);
    }
    // id still holds the failing lookup, so if chk_age is absent but every earlier view is found,
    // the exception names chk_age.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
