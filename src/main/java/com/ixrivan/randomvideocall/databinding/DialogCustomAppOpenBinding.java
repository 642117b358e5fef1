/*
 * Gives typed access to the dialog_custom_app_open layout: a ConstraintLayout root and thirteen
 * child views, made up of image views, text views, a call-to-action button and the layout
 * containers around them. inflate builds the tree and passes its root to bind. bind looks up the
 * children in a fixed order, stops at the first one missing and throws with that view's resource
 * name. Child IDs come from two R classes: the imported one, and the app's own, which is written
 * out with its full package.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yodo1.mas.full.R;

/**
 * Every public field is final and set once in the private constructor, so a binding reflects
 * exactly the views found when bind ran.
 */
public final class DialogCustomAppOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final AppCompatImageView appIcon;

  @NonNull
  public final AppCompatImageView appOpenClose;

  @NonNull
  public final RelativeLayout layoutBg;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final RelativeLayout layoutTitleTop;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final AppCompatTextView txtConti;

  private DialogCustomAppOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView adAppIcon, @NonNull AppCompatTextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull AppCompatTextView adHeadline,
      @NonNull AppCompatImageView adImage, @NonNull AppCompatImageView appIcon,
      @NonNull AppCompatImageView appOpenClose, @NonNull RelativeLayout layoutBg,
      @NonNull LinearLayout layoutFooter, @NonNull LinearLayout layoutText,
      @NonNull RelativeLayout layoutTitleTop, @NonNull RelativeLayout layoutTop,
      @NonNull AppCompatTextView txtConti) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adImage = adImage;
    this.appIcon = appIcon;
    this.appOpenClose = appOpenClose;
    this.layoutBg = layoutBg;
    this.layoutFooter = layoutFooter;
    this.layoutText = layoutText;
    this.layoutTitleTop = layoutTitleTop;
    this.layoutTop = layoutTop;
    this.txtConti = txtConti;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomAppOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomAppOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The app's R is fully qualified because the simple name R in this file refers to the imported
    // class; false keeps inflate returning the layout root instead of parent.
    View root = inflater.inflate(com.ixrivan.randomvideocall.R.layout.dialog_custom_app_open, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomAppOpenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before searching, so when a break jumps out of this block, id
    // names the view that was not found and the code below reports it.
    missingId: {
      // The first five lookups, and layout_title_top later, take their IDs from the imported R
      // class; the rest use the app's R, and all of them search the same rootView.
      id = R.id.ad_app_icon;
      AppCompatImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      AppCompatTextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      AppCompatTextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_image;
      AppCompatImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      // From here the IDs come from the app's own R; a name absent from that class fails at
      // compile time, not in this method.
      id = com.ixrivan.randomvideocall.R.id.appIcon;
      AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = com.ixrivan.randomvideocall.R.id.appOpenClose;
      AppCompatImageView appOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (appOpenClose == null) {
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

      id = com.ixrivan.randomvideocall.R.id.layoutText;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.layout_title_top;
      RelativeLayout layoutTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleTop == null) {
        break missingId;
      }

      id = com.ixrivan.randomvideocall.R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = com.ixrivan.randomvideocall.R.id.txtConti;
      AppCompatTextView txtConti = ViewBindings.findChildViewById(rootView, id);
      if (txtConti == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups succeed; the cast to ConstraintLayout throws
      // ClassCastException if rootView has another type.
      return new DialogCustomAppOpenBinding((ConstraintLayout) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adImage, appIcon, appOpenClose, layoutBg, layoutFooter,
          layoutText, layoutTitleTop, layoutTop, txtConti);
    }
    // getResourceName maps the numeric ID back to its full resource name, so if every view up to
    // layoutTop is present but txtConti is absent, the message ends with the txtConti entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
