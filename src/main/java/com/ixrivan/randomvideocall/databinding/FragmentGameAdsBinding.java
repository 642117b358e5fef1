/*
 * Binds the five required child views of the fragment_game_ads layout to typed public fields under
 * a ConstraintLayout root. inflate creates the layout without attaching it, optionally adds it to
 * the given parent, then delegates to bind. bind looks up each id in turn and returns an instance
 * only if all are found. Otherwise it throws with the resource name of the first missing one.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

@SuppressWarnings("UnusedDeclaration")
public final class FragmentGameAdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView adsClose;

  @NonNull
  public final AppCompatImageView adsIcon;

  @NonNull
  public final AppCompatButton adsPlay;

  @NonNull
  public final AppCompatTextView adsTitle;

  @NonNull
  public final AppCompatImageView bannerAds;

  /**
   * Private, so bind is the only caller, and each argument has already been checked to be
   * non-null.
   */
  private FragmentGameAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView adsClose, @NonNull AppCompatImageView adsIcon,
      @NonNull AppCompatButton adsPlay, @NonNull AppCompatTextView adsTitle,
      @NonNull AppCompatImageView bannerAds) {
    this.rootView = rootView;
    this.adsClose = adsClose;
    this.adsIcon = adsIcon;
    this.adsPlay = adsPlay;
    this.adsTitle = adsTitle;
    this.bannerAds = bannerAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind gets the layout root rather than the parent.
    // A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_game_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameAdsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order. If ads_close and banner_ads were both missing, only ads_close
      // would be reported.
      id = R.id.ads_close;
      AppCompatImageView adsClose = ViewBindings.findChildViewById(rootView, id);
      if (adsClose == null) {
        break missingId;
      }

      id = R.id.ads_icon;
      AppCompatImageView adsIcon = ViewBindings.findChildViewById(rootView, id);
      if (adsIcon == null) {
        break missingId;
      }

      id = R.id.ads_play;
      AppCompatButton adsPlay = ViewBindings.findChildViewById(rootView, id);
      if (adsPlay == null) {
        break missingId;
      }

      id = R.id.ads_title;
      AppCompatTextView adsTitle = ViewBindings.findChildViewById(rootView, id);
      if (adsTitle == null) {
        break missingId;
      }

      id = R.id.banner_ads;
      AppCompatImageView bannerAds = ViewBindings.findChildViewById(rootView, id);
      if (bannerAds == null) {
        break missingId;
      }

      // The supplied root must be a ConstraintLayout; another class passes the lookups and then
      // fails on this cast.
      return new FragmentGameAdsBinding((ConstraintLayout) rootView, adsClose, adsIcon, adsPlay,
          adsTitle, bannerAds);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
