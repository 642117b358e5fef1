/*
 * Binds the ly_dialog_insuffientcoin layout to final fields, including a ProgressBar and a
 * LinearLayout among its text and image views. The inflate overloads produce the view tree and
 * pass it to bind. bind resolves eight required ids in order and only then calls the private
 * constructor. Any missing id ends in a NullPointerException that names it, and a
 * non-RelativeLayout root ends in a ClassCastException.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

public final class LyDialogInsuffientcoinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView adLabel;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final AppCompatTextView noThanks;

  /**
   * findViewById ignores visibility, so this lookup succeeds even if the layout starts the bar
   * hidden or gone; only absence from the layout makes bind throw.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView txtSubTitle;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtWatchAndEarn;

  @NonNull
  public final LinearLayout watchAd;

  /**
   * Private so that bind's null checks always run before an instance exists; it stores each
   * reference unchanged.
   */
  private LyDialogInsuffientcoinBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView adLabel, @NonNull ImageView ivVideo,
      @NonNull AppCompatTextView noThanks, @NonNull ProgressBar progress,
      @NonNull AppCompatTextView txtSubTitle, @NonNull AppCompatTextView txtTitle,
      @NonNull AppCompatTextView txtWatchAndEarn, @NonNull LinearLayout watchAd) {
    this.rootView = rootView;
    this.adLabel = adLabel;
    this.ivVideo = ivVideo;
    this.noThanks = noThanks;
    this.progress = progress;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
    this.txtWatchAndEarn = txtWatchAndEarn;
    this.watchAd = watchAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyDialogInsuffientcoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach; the returned root has no parent-derived layout params until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyDialogInsuffientcoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root instead of parent. When
    // attachToParent is set, the add below attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.ly_dialog_insuffientcoin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyDialogInsuffientcoinBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A failed lookup breaks out with id naming that view. If adLabel and ivVideo are found but
    // noThanks is not, id remains R.id.noThanks and progress onward are never looked up.
    missingId: {
      id = R.id.adLabel;
      AppCompatTextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.noThanks;
      AppCompatTextView noThanks = ViewBindings.findChildViewById(rootView, id);
      if (noThanks == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      AppCompatTextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtWatchAndEarn;
      AppCompatTextView txtWatchAndEarn = ViewBindings.findChildViewById(rootView, id);
      if (txtWatchAndEarn == null) {
        break missingId;
      }

      id = R.id.watchAd;
      LinearLayout watchAd = ViewBindings.findChildViewById(rootView, id);
      if (watchAd == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; the cast requires the layout's root element to
      // be a RelativeLayout.
      return new LyDialogInsuffientcoinBinding((RelativeLayout) rootView, adLabel, ivVideo,
          noThanks, progress, txtSubTitle, txtTitle, txtWatchAndEarn, watchAd);
    }
    // Reached only through a break; the name of the failing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
