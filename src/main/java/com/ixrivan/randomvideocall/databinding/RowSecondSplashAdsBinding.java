/*
 * Binds the row_second_splash_ads layout, whose root is a CardView, to typed fields for its icon,
 * texts and containers. As elsewhere, inflate hands the new tree to bind, which checks each child
 * by id and either builds the binding or throws. The mainLay field is filled from the root itself
 * rather than by a search.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

public final class RowSecondSplashAdsBinding implements ViewBinding {
  /**
   * Same object as mainLay, since bind assigns both from the one root view.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardIcon;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView install;

  @NonNull
  public final CardView mainLay;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout txtData;

  private RowSecondSplashAdsBinding(@NonNull CardView rootView, @NonNull CardView cardIcon,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView install,
      @NonNull CardView mainLay, @NonNull AppCompatTextView title,
      @NonNull ConstraintLayout txtData) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.icon = icon;
    this.install = install;
    this.mainLay = mainLay;
    this.title = title;
    this.txtData = txtData;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSecondSplashAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSecondSplashAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached by the inflater so root is the CardView row itself; addView attaches it when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_second_splash_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Four child lookups and one cast. As each id is set before its search, a break reports the
   * right view: if install is missing, cardIcon and icon pass and the error names install.
   */
  @NonNull
  public static RowSecondSplashAdsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardIcon;
      CardView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      // The icon and title ids are read from the ad library's R class rather than the app's. The
      // lookup succeeds only if a child of the root carries that id value.
      id = sg.bigo.ads.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.install;
      AppCompatTextView install = ViewBindings.findChildViewById(rootView, id);
      if (install == null) {
        break missingId;
      }

      // No lookup is made for mainLay, so it cannot fail here, and mainLay and getRoot return the
      // same CardView. A root of any other type throws ClassCastException at this cast.
      CardView mainLay = (CardView) rootView;

      id = sg.bigo.ads.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtData;
      ConstraintLayout txtData = ViewBindings.findChildViewById(rootView, id);
      if (txtData == null) {
        break missingId;
      }

      return new RowSecondSplashAdsBinding((CardView) rootView, cardIcon, icon, install, mainLay,
          title, txtData);
    }
    // The id holds whichever lookup last failed, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
