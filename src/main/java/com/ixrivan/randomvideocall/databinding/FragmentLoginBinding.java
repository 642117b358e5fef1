/*
 * Binds the root of the fragment_login layout and its six required child views, two of them
 * AppCompatButton fields, into one object. The inflate overloads inflate the layout and pass its
 * root to bind, which checks each id in turn and throws with the name of the first missing one.
 * The private constructor runs only after all six views are found.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final LinearLayout adsMainContainers;

  @NonNull
  public final AppCompatButton anonymousButton;

  @NonNull
  public final RelativeLayout fragmentContainerLogin;

  @NonNull
  public final AppCompatButton googleSignInButton;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Reachable only from bind, so every FragmentLoginBinding holds six non-null views plus the
   * root.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adView,
      @NonNull LinearLayout adsMainContainers, @NonNull AppCompatButton anonymousButton,
      @NonNull RelativeLayout fragmentContainerLogin, @NonNull AppCompatButton googleSignInButton,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.adsMainContainers = adsMainContainers;
    this.anonymousButton = anonymousButton;
    this.fragmentContainerLogin = fragmentContainerLogin;
    this.googleSignInButton = googleSignInButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout root; attaching inside inflate would return
    // the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step breaks out of this block with id still naming that view, so the
    // constructor is skipped.
    missingId: {
      // The lookup searches only rootView's descendants; the layout id ad_view maps to the field
      // adView.
      id = R.id.ad_view;
      LinearLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.ads_main_containers;
      LinearLayout adsMainContainers = ViewBindings.findChildViewById(rootView, id);
      if (adsMainContainers == null) {
        break missingId;
      }

      id = R.id.anonymousButton;
      AppCompatButton anonymousButton = ViewBindings.findChildViewById(rootView, id);
      if (anonymousButton == null) {
        break missingId;
      }

      id = R.id.fragmentContainerLogin;
      RelativeLayout fragmentContainerLogin = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerLogin == null) {
        break missingId;
      }

      id = R.id.googleSignInButton;
      AppCompatButton googleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root class throws ClassCastException here,
      // after every lookup has passed.
      return new FragmentLoginBinding((ConstraintLayout) rootView, adView, adsMainContainers,
          anonymousButton, fragmentContainerLogin, googleSignInButton, toolbar);
    }
    // Turns the numeric id into its resource name; for example, a missing googleSignInButton is
    // reported as package:id/googleSignInButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
