/*
 * Binds an exit-screen variant of the Facebook native ad layout to typed views. inflate builds
 * R.layout.ads_native_facebook_exit and hands its root to bind. bind checks ten children by ID in
 * order and returns a binding, or throws a NullPointerException naming the first absent one.
 * Alongside the Facebook icon and media views it adds adMedia, which uses the Google Mobile Ads
 * formats MediaView. The root LinearLayout is also exposed as adUnit.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;
import com.google.android.gms.ads.formats.MediaView;

public final class AdsNativeFacebookExitBinding implements ViewBinding {
  /**
   * Same object as adUnit; bind requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adChoicesContainer;

  /**
   * The plain MediaView name here is the imported com.google.android.gms.ads.formats class; the
   * two Facebook MediaView fields are written fully qualified to keep the types apart.
   */
  @NonNull
  public final MediaView adMedia;

  /**
   * Not looked up: bind assigns the root itself, so getRoot and adUnit return one view.
   */
  @NonNull
  public final LinearLayout adUnit;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final Button nativeAdCallToAction;

  @NonNull
  public final com.facebook.ads.MediaView nativeAdIcon;

  @NonNull
  public final com.facebook.ads.MediaView nativeAdMedia;

  @NonNull
  public final TextView nativeAdSocialContext;

  @NonNull
  public final TextView nativeAdSponsoredLabel;

  @NonNull
  public final TextView nativeAdTitle;

  /**
   * Private; bind supplies every argument, passing the root as both rootView and adUnit.
   */
  private AdsNativeFacebookExitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adChoicesContainer, @NonNull MediaView adMedia,
      @NonNull LinearLayout adUnit, @NonNull RelativeLayout layoutHeader,
      @NonNull TextView nativeAdBody, @NonNull Button nativeAdCallToAction,
      @NonNull com.facebook.ads.MediaView nativeAdIcon, @NonNull com.facebook.ads.MediaView nativeAdMedia,
      @NonNull TextView nativeAdSocialContext, @NonNull TextView nativeAdSponsoredLabel,
      @NonNull TextView nativeAdTitle) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.adMedia = adMedia;
    this.adUnit = adUnit;
    this.layoutHeader = layoutHeader;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
    this.nativeAdTitle = nativeAdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsNativeFacebookExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsNativeFacebookExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater for layout parameters only; attaching happens by hand
    // afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ads_native_facebook_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsNativeFacebookExitBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ad_choices_container;
      LinearLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.ad_media;
      // The assignment casts to the Google formats MediaView, so a layout that declares a
      // different class under ad_media throws ClassCastException rather than the missing-view
      // exception.
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      // The root stands in for adUnit, so id is not updated and no null check is needed; a
      // non-LinearLayout root throws ClassCastException.
      LinearLayout adUnit = (LinearLayout) rootView;

      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.native_ad_body;
      TextView nativeAdBody = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdBody == null) {
        break missingId;
      }

      id = R.id.native_ad_call_to_action;
      Button nativeAdCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCallToAction == null) {
        break missingId;
      }

      id = R.id.native_ad_icon;
      // Unlike adMedia, the icon and native_ad_media lookups below cast to the Facebook MediaView,
      // so the layout must declare that class for both IDs.
      com.facebook.ads.MediaView nativeAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdIcon == null) {
        break missingId;
      }

      id = R.id.native_ad_media;
      com.facebook.ads.MediaView nativeAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMedia == null) {
        break missingId;
      }

      id = R.id.native_ad_social_context;
      TextView nativeAdSocialContext = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSocialContext == null) {
        break missingId;
      }

      id = R.id.native_ad_sponsored_label;
      TextView nativeAdSponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSponsoredLabel == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      // All nine lookups have succeeded here, and the root fills both the rootView and adUnit
      // slots.
      return new AdsNativeFacebookExitBinding((LinearLayout) rootView, adChoicesContainer, adMedia,
          adUnit, layoutHeader, nativeAdBody, nativeAdCallToAction, nativeAdIcon, nativeAdMedia,
          nativeAdSocialContext, nativeAdSponsoredLabel, nativeAdTitle);
    }
    // id holds the ID of the lookup that returned null; if native_ad_title is absent, for example,
    // eight earlier lookups succeed and the exception names that title's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
