/*
 * Gives typed access to the dialog_privacy_policy layout: a RelativeLayout root holding accept and
 * discard AppCompatButtons, an AppCompatCheckBox, two AppCompatTextViews and a LinearLayout
 * container. inflate builds the view tree and hands its root to bind. bind resolves the six
 * children in a fixed order and either returns a binding with all of them set or throws
 * NullPointerException naming the first child it could not find. Callers reach the views through
 * the public fields and the root through getRoot.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton acceptDialog;

  /**
   * The checkbox is exposed as the widget itself; the binding keeps no checked state of its own,
   * so callers read it from this view.
   */
  @NonNull
  public final AppCompatCheckBox chkPrivacyAndUserAgree;

  @NonNull
  public final AppCompatTextView clickPP;

  @NonNull
  public final AppCompatButton discardDialog;

  @NonNull
  public final LinearLayout layoutContentDialog;

  @NonNull
  public final AppCompatTextView txtPPUser;

  private DialogPrivacyPolicyBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton acceptDialog, @NonNull AppCompatCheckBox chkPrivacyAndUserAgree,
      @NonNull AppCompatTextView clickPP, @NonNull AppCompatButton discardDialog,
      @NonNull LinearLayout layoutContentDialog, @NonNull AppCompatTextView txtPPUser) {
    this.rootView = rootView;
    this.acceptDialog = acceptDialog;
    this.chkPrivacyAndUserAgree = chkPrivacyAndUserAgree;
    this.clickPP = clickPP;
    this.discardDialog = discardDialog;
    this.layoutContentDialog = layoutContentDialog;
    this.txtPPUser = txtPPUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the dialog's own RelativeLayout rather than parent, while
    // parent, if given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search order is accept_dialog, chk_privacy_and_user_agree, clickPP, discard_dialog,
    // layoutContentDialog, txtPPUser; id holds the one most recently tried, which is what the
    // error below reports.
    missingId: {
      id = R.id.accept_dialog;
      AppCompatButton acceptDialog = ViewBindings.findChildViewById(rootView, id);
      if (acceptDialog == null) {
        break missingId;
      }

      id = R.id.chk_privacy_and_user_agree;
      AppCompatCheckBox chkPrivacyAndUserAgree = ViewBindings.findChildViewById(rootView, id);
      if (chkPrivacyAndUserAgree == null) {
        break missingId;
      }

      id = R.id.clickPP;
      AppCompatTextView clickPP = ViewBindings.findChildViewById(rootView, id);
      if (clickPP == null) {
        break missingId;
      }

      id = R.id.discard_dialog;
      AppCompatButton discardDialog = ViewBindings.findChildViewById(rootView, id);
      if (discardDialog == null) {
        break missingId;
      }

      id = R.id.layoutContentDialog;
      LinearLayout layoutContentDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentDialog == null) {
        break missingId;
      }

      id = R.id.txtPPUser;
      AppCompatTextView txtPPUser = ViewBindings.findChildViewById(rootView, id);
      if (txtPPUser == null) {
        break missingId;
      }

      // All six lookups succeeded; the root is cast to RelativeLayout, which fails with
      // ClassCastException if bind was given a different view type.
      return new DialogPrivacyPolicyBinding((RelativeLayout) rootView, acceptDialog,
          chkPrivacyAndUserAgree, clickPP, discardDialog, layoutContentDialog, txtPPUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a tree that has every view except txtPPUser produces a message naming the
    // txtPPUser ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
