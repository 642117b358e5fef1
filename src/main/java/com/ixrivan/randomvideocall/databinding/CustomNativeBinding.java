/*
 * Binds the custom_native layout, a CardView holding image, text and button views and the layouts
 * around them, to final typed fields. The layout id and most view ids are written with the app's
 * fully qualified R class, because the unqualified R imported here is from another package. Only
 * the ad_image id is read through that imported R. inflate inflates the layout and passes the root
 * to bind, which looks up nine views in a fixed order and throws for the first one not found.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yodo1.mas.full.R;

public final class CustomNativeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView adAppIcon;

  @NonNull
  public final AppCompatTextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final AppCompatTextView adHeadline;

  @NonNull
  public final AppCompatImageView adImage;

  @NonNull
  public final AppCompatImageView imgBlur;

  @NonNull
  public final RelativeLayout layoutBg;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * Private; bind is the only caller and has already confirmed each view exists.
   */
  private CustomNativeBinding(@NonNull CardView rootView, @NonNull AppCompatImageView adAppIcon,
      @NonNull AppCompatTextView adBody, @NonNull AppCompatButton adCallToAction,
      @NonNull AppCompatTextView adHeadline, @NonNull AppCompatImageView adImage,
      @NonNull AppCompatImageView imgBlur, @NonNull RelativeLayout layoutBg,
      @NonNull LinearLayout layoutFooter, @NonNull RelativeLayout layoutTop) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adImage = adImage;
    this.imgBlur = imgBlur;
    this.layoutBg = layoutBg;
    this.layoutFooter = layoutFooter;
    this.layoutTop = layoutTop;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Qualified with the app package because a bare R here would resolve to the imported class.
    View root = inflater.inflate(com.ixrivan.randomvideocall.R.layout.custom_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNativeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if the first three views are found but ad_headline is absent, the break leaves
    // id at that value and the exception names ad_headline.
    missingId: {
      id = com.ixrivan.randomvideocall.R.id.ad_app_icon;
      AppCompatImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = com.ixrivan.randomvideocall.R.id.ad_body;
      AppCompatTextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = com.ixrivan.randomvideocall.R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = com.ixrivan.randomvideocall.R.id.ad_headline;
      AppCompatTextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from the imported R class. The view under rootView
      // must therefore carry the id value defined there.
      id = R.id.ad_image;
      AppCompatImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = com.ixrivan.randomvideocall.R.id.imgBlur;
      AppCompatImageView imgBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBlur == null) {
        break missingId;
      }

      id = com.ixrivan.randomvideocall.R.id.layout_bg;
      RelativeLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = com.ixrivan.randomvideocall.R.id.layout_footer;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = com.ixrivan.randomvideocall.R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView. A different root type throws
      // ClassCastException only after all nine lookups succeed.
      return new CustomNativeBinding((CardView) rootView, adAppIcon, adBody, adCallToAction,
          adHeadline, adImage, imgBlur, layoutBg, layoutFooter, layoutTop);
    }
    // Reached only by a break. The message names the resource of the first lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
