/*
 * Maps the ly_dialog_gender layout onto twenty-two public final child-view fields plus a private
 * root. Callers go through inflate or bind. bind checks all twenty-two ids in sequence and calls
 * the private constructor only when every lookup has succeeded, so no field of a returned binding
 * is null. The first absent id stops the search and becomes the message of a NullPointerException.
 * The root must be a RelativeLayout, or the final cast fails. The object holds references only and
 * adds no state or behaviour of its own.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

public final class LyDialogGenderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnContinue;

  @NonNull
  public final ImageView chkBoxBoth;

  @NonNull
  public final ImageView chkBoxFemale;

  @NonNull
  public final ImageView chkBoxMale;

  @NonNull
  public final ImageView coin;

  @NonNull
  public final ImageView ivBoth;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final ImageView ivcoin;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final RelativeLayout r2;

  @NonNull
  public final RelativeLayout r3;

  @NonNull
  public final RelativeLayout r4;

  @NonNull
  public final AppCompatTextView titleTotalCoin;

  @NonNull
  public final AppCompatTextView txtCpoms;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtNameBoth;

  @NonNull
  public final AppCompatTextView txtNameFemale;

  @NonNull
  public final AppCompatTextView txtNameMale;

  @NonNull
  public final AppCompatTextView txtTitleBoth;

  @NonNull
  public final AppCompatTextView txtTitleMale;

  @NonNull
  public final AppCompatTextView txtTotalCoin;

  /**
   * Private, with twenty-three positional parameters: eight ImageView, four RelativeLayout besides
   * the root, and ten AppCompatTextView. Arguments of the same type can be swapped without a
   * compile error, so call sites must follow this exact order.
   */
  private LyDialogGenderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnContinue, @NonNull ImageView chkBoxBoth,
      @NonNull ImageView chkBoxFemale, @NonNull ImageView chkBoxMale, @NonNull ImageView coin,
      @NonNull ImageView ivBoth, @NonNull ImageView ivFemale, @NonNull ImageView ivMale,
      @NonNull ImageView ivcoin, @NonNull RelativeLayout r1, @NonNull RelativeLayout r2,
      @NonNull RelativeLayout r3, @NonNull RelativeLayout r4, @NonNull AppCompatTextView titleTotalCoin,
      @NonNull AppCompatTextView txtCpoms, @NonNull AppCompatTextView txtName,
      @NonNull AppCompatTextView txtNameBoth, @NonNull AppCompatTextView txtNameFemale,
      @NonNull AppCompatTextView txtNameMale, @NonNull AppCompatTextView txtTitleBoth,
      @NonNull AppCompatTextView txtTitleMale, @NonNull AppCompatTextView txtTotalCoin) {
    // Plain reference copies; the constructor neither checks for null nor touches the views,
    // because bind has already verified each one.
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.chkBoxBoth = chkBoxBoth;
    this.chkBoxFemale = chkBoxFemale;
    this.chkBoxMale = chkBoxMale;
    this.coin = coin;
    this.ivBoth = ivBoth;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.ivcoin = ivcoin;
    this.r1 = r1;
    this.r2 = r2;
    this.r3 = r3;
    this.r4 = r4;
    this.titleTotalCoin = titleTotalCoin;
    this.txtCpoms = txtCpoms;
    this.txtName = txtName;
    this.txtNameBoth = txtNameBoth;
    this.txtNameFemale = txtNameFemale;
    this.txtNameMale = txtNameMale;
    this.txtTitleBoth = txtTitleBoth;
    this.txtTitleMale = txtTitleMale;
    this.txtTotalCoin = txtTotalCoin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyDialogGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The root comes back detached, and its layout
    // params are left for whoever adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyDialogGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here whatever the caller asked. With true, LayoutInflater would
    // return the parent instead of the inflated root, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.ly_dialog_gender, parent, false);
    if (attachToParent) {
      // Adding the root manually gives the same result as attaching during inflation while keeping
      // root as the layout's own top view; parent must be non-null when this branch runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyDialogGenderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The lookups run in the order the fields are declared. When several views are absent, only
    // the first in that order is reported. For example, with chkBoxFemale and txtName both
    // missing, the break happens at chkBoxFemale, and txtName is never searched.
    missingId: {
      id = R.id.btnContinue;
      AppCompatTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.chkBoxBoth;
      ImageView chkBoxBoth = ViewBindings.findChildViewById(rootView, id);
      if (chkBoxBoth == null) {
        break missingId;
      }

      id = R.id.chkBoxFemale;
      ImageView chkBoxFemale = ViewBindings.findChildViewById(rootView, id);
      if (chkBoxFemale == null) {
        break missingId;
      }

      id = R.id.chkBoxMale;
      ImageView chkBoxMale = ViewBindings.findChildViewById(rootView, id);
      if (chkBoxMale == null) {
        break missingId;
      }

      id = R.id.coin;
      ImageView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.ivBoth;
      ImageView ivBoth = ViewBindings.findChildViewById(rootView, id);
      if (ivBoth == null) {
        break missingId;
      }

      id = R.id.ivFemale;
      ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.ivMale;
      ImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.ivcoin;
      ImageView ivcoin = ViewBindings.findChildViewById(rootView, id);
      if (ivcoin == null) {
        break missingId;
      }

      // Like every other id in this block, these four RelativeLayout ids are required. A layout
      // that drops any one of them makes bind throw rather than leave that field null.
      id = R.id.r1;
      RelativeLayout r1 = ViewBindings.findChildViewById(rootView, id);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.r2;
      RelativeLayout r2 = ViewBindings.findChildViewById(rootView, id);
      if (r2 == null) {
        break missingId;
      }

      id = R.id.r3;
      RelativeLayout r3 = ViewBindings.findChildViewById(rootView, id);
      if (r3 == null) {
        break missingId;
      }

      id = R.id.r4;
      RelativeLayout r4 = ViewBindings.findChildViewById(rootView, id);
      if (r4 == null) {
        break missingId;
      }

      id = R.id.titleTotalCoin;
      AppCompatTextView titleTotalCoin = ViewBindings.findChildViewById(rootView, id);
      if (titleTotalCoin == null) {
        break missingId;
      }

      id = R.id.txtCpoms;
      AppCompatTextView txtCpoms = ViewBindings.findChildViewById(rootView, id);
      if (txtCpoms == null) {
        break missingId;
      }

      id = R.id.txtName;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtNameBoth;
      AppCompatTextView txtNameBoth = ViewBindings.findChildViewById(rootView, id);
      if (txtNameBoth == null) {
        break missingId;
      }

      id = R.id.txtNameFemale;
      AppCompatTextView txtNameFemale = ViewBindings.findChildViewById(rootView, id);
      if (txtNameFemale == null) {
        break missingId;
      }

      id = R.id.txtNameMale;
      AppCompatTextView txtNameMale = ViewBindings.findChildViewById(rootView, id);
      if (txtNameMale == null) {
        break missingId;
      }

      id = R.id.txtTitleBoth;
      AppCompatTextView txtTitleBoth = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBoth == null) {
        break missingId;
      }

      id = R.id.txtTitleMale;
      AppCompatTextView txtTitleMale = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleMale == null) {
        break missingId;
      }

      id = R.id.txtTotalCoin;
      AppCompatTextView txtTotalCoin = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalCoin == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned a view. The cast of rootView to
      // RelativeLayout is the last check and throws ClassCastException for any other root type.
      return new LyDialogGenderBinding((RelativeLayout) rootView, btnContinue, chkBoxBoth,
          chkBoxFemale, chkBoxMale, coin, ivBoth, ivFemale, ivMale, ivcoin, r1, r2, r3, r4,
          titleTotalCoin, txtCpoms, txtName, txtNameBoth, txtNameFemale, txtNameMale, txtTitleBoth,
          txtTitleMale, txtTotalCoin);
    }
    // id still holds the value set just before the failing lookup, so the resource name identifies
    // exactly which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
