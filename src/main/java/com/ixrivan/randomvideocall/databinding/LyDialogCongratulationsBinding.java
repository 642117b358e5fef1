/*
 * Binds the views of the ly_dialog_congratulations layout to public final fields. The inflate
 * overloads build the view tree and pass it to bind. bind looks up seven child ids one after
 * another and builds the object through the private constructor only when all are present. A
 * finished instance never changes, and every field in it is non-null.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

public final class LyDialogCongratulationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivcoin;

  @NonNull
  public final RelativeLayout rlCoin;

  @NonNull
  public final AppCompatTextView txtEarnCoin;

  @NonNull
  public final AppCompatTextView txtSubTitle;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtWatchAndEarn;

  @NonNull
  public final LinearLayout watchAd;

  /**
   * Private so instances come only from bind; it copies the already-checked views without further
   * validation.
   */
  private LyDialogCongratulationsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivcoin,
      @NonNull RelativeLayout rlCoin, @NonNull AppCompatTextView txtEarnCoin,
      @NonNull AppCompatTextView txtSubTitle, @NonNull AppCompatTextView txtTitle,
      @NonNull AppCompatTextView txtWatchAndEarn, @NonNull LinearLayout watchAd) {
    this.rootView = rootView;
    this.ivcoin = ivcoin;
    this.rlCoin = rlCoin;
    this.txtEarnCoin = txtEarnCoin;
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
  public static LyDialogCongratulationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attach; the caller decides
    // where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyDialogCongratulationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent. That root is what bind searches and casts. A supplied parent still shapes its layout
    // params.
    View root = inflater.inflate(R.layout.ly_dialog_congratulations, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps the returned view and the added view the same
      // object; parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyDialogCongratulationsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The labelled block acts as a single exit for every failed lookup. If ivcoin resolves but
    // rlCoin does not, the break leaves id equal to R.id.rlCoin, and the remaining five ids are
    // skipped.
    missingId: {
      id = R.id.ivcoin;
      ImageView ivcoin = ViewBindings.findChildViewById(rootView, id);
      if (ivcoin == null) {
        break missingId;
      }

      id = R.id.rlCoin;
      RelativeLayout rlCoin = ViewBindings.findChildViewById(rootView, id);
      if (rlCoin == null) {
        break missingId;
      }

      id = R.id.txtEarnCoin;
      AppCompatTextView txtEarnCoin = ViewBindings.findChildViewById(rootView, id);
      if (txtEarnCoin == null) {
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

      // Argument order must match the constructor's parameters. Four of them are
      // AppCompatTextView, so swapping two compiles but binds the wrong views.
      return new LyDialogCongratulationsBinding((RelativeLayout) rootView, ivcoin, rlCoin,
          txtEarnCoin, txtSubTitle, txtTitle, txtWatchAndEarn, watchAd);
    }
    // The resource name of the last id tried becomes the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
