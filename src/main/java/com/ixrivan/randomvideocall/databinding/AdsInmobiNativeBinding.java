/*
 * Binds an InMobi-style native ad layout to typed views. inflate builds R.layout.ads_inmobi_native
 * and passes its root to bind. bind looks up nine children, namely the action button, content
 * frame, description, icon, rating bar, sponsored label, title, footer and header. It returns a
 * binding holding them all, or throws a NullPointerException naming the first one absent. The root
 * LinearLayout is reachable only through getRoot, because it has no public field of its own.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

public final class AdsInmobiNativeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the layout root to LinearLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton adAction;

  @NonNull
  public final FrameLayout adContent;

  @NonNull
  public final AppCompatTextView adDescription;

  @NonNull
  public final AppCompatImageView adIcon;

  @NonNull
  public final AppCompatRatingBar adRating;

  @NonNull
  public final AppCompatTextView adSponsored;

  @NonNull
  public final AppCompatTextView adTitle;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Private, so the only way to obtain a binding is through inflate or bind, both of which ensure
   * every argument is non-null.
   */
  private AdsInmobiNativeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton adAction, @NonNull FrameLayout adContent,
      @NonNull AppCompatTextView adDescription, @NonNull AppCompatImageView adIcon,
      @NonNull AppCompatRatingBar adRating, @NonNull AppCompatTextView adSponsored,
      @NonNull AppCompatTextView adTitle, @NonNull RelativeLayout footerLayout,
      @NonNull RelativeLayout headerLayout) {
    this.rootView = rootView;
    this.adAction = adAction;
    this.adContent = adContent;
    this.adDescription = adDescription;
    this.adIcon = adIcon;
    this.adRating = adRating;
    this.adSponsored = adSponsored;
    this.adTitle = adTitle;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsInmobiNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsInmobiNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters only; when attachToParent is true the root is
    // added by hand, and a null parent then throws.
    View root = inflater.inflate(R.layout.ads_inmobi_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsInmobiNativeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // Lookups run in field order; the first null breaks out of this block, skipping the
    // constructor and falling through to the throw below.
    missingId: {
      id = R.id.adAction;
      AppCompatButton adAction = ViewBindings.findChildViewById(rootView, id);
      if (adAction == null) {
        break missingId;
      }

      id = R.id.adContent;
      FrameLayout adContent = ViewBindings.findChildViewById(rootView, id);
      if (adContent == null) {
        break missingId;
      }

      id = R.id.adDescription;
      AppCompatTextView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.adIcon;
      AppCompatImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.adRating;
      AppCompatRatingBar adRating = ViewBindings.findChildViewById(rootView, id);
      if (adRating == null) {
        break missingId;
      }

      id = R.id.adSponsored;
      AppCompatTextView adSponsored = ViewBindings.findChildViewById(rootView, id);
      if (adSponsored == null) {
        break missingId;
      }

      id = R.id.adTitle;
      AppCompatTextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Every one of the nine lookups has returned a view by this point.
      return new AdsInmobiNativeBinding((LinearLayout) rootView, adAction, adContent, adDescription,
          adIcon, adRating, adSponsored, adTitle, footerLayout, headerLayout);
    }
    // id names the failed lookup: if adRating is absent, adAction through adIcon are found first
    // and the exception reports the adRating resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
