/*
 * Holds typed references to the appstore_intertitial layout's root and its three required
 * children. Both inflate overloads inflate without attaching and end in bind. bind looks up each
 * child by id and either builds the binding or throws, naming the first missing id. Callers then
 * reach the views through the final fields and getRoot.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

/**
 * Binding for appstore_intertitial. All three views are required, so bind either returns all of
 * them non-null or throws.
 */
public final class AppstoreIntertitialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adsCloseAdsNetwork;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final WebView webviewAdsCloseAdsNetwork;

  private AppstoreIntertitialBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adsCloseAdsNetwork, @NonNull ProgressBar loadProgress,
      @NonNull WebView webviewAdsCloseAdsNetwork) {
    this.rootView = rootView;
    this.adsCloseAdsNetwork = adsCloseAdsNetwork;
    this.loadProgress = loadProgress;
    this.webviewAdsCloseAdsNetwork = webviewAdsCloseAdsNetwork;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppstoreIntertitialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root's layout_ attributes, since there is nothing
    // to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach, so the view is added exactly once below. attachToParent
   * true needs a non-null parent.
   */
  @NonNull
  public static AppstoreIntertitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent, even without attaching, lets it build the root's LayoutParams from its
    // layout_ attributes.
    View root = inflater.inflate(R.layout.appstore_intertitial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppstoreIntertitialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the missing view's id. For
      // example, with no loadProgress the message ends in
      // com.ixrivan.randomvideocall:id/loadProgress.
      id = R.id.ads_close_ads_network;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // It returns null for a root that is not a ViewGroup, so such a root fails on this first id.
      RelativeLayout adsCloseAdsNetwork = ViewBindings.findChildViewById(rootView, id);
      if (adsCloseAdsNetwork == null) {
        break missingId;
      }

      id = R.id.loadProgress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.webview_ads_close_ads_network;
      WebView webviewAdsCloseAdsNetwork = ViewBindings.findChildViewById(rootView, id);
      if (webviewAdsCloseAdsNetwork == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root type fails here with ClassCastException,
      // after all ids were found.
      return new AppstoreIntertitialBinding((RelativeLayout) rootView, adsCloseAdsNetwork,
          loadProgress, webviewAdsCloseAdsNetwork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
