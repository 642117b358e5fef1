/*
 * Binds the dialog_block layout, a RelativeLayout root with one text view and three buttons. bind
 * looks them up in the order blockUser, btnBlockReport, cancelBtnBlock, submitBtnBlock, and
 * returns a binding only when all four exist. Here R.id.blockUser is bound as an
 * AppCompatTextView, while the call screen binding binds the same id as an image view. Each lookup
 * searches only under its own root.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

public final class DialogBlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView blockUser;

  @NonNull
  public final AppCompatButton btnBlockReport;

  @NonNull
  public final AppCompatButton cancelBtnBlock;

  @NonNull
  public final AppCompatButton submitBtnBlock;

  private DialogBlockBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView blockUser, @NonNull AppCompatButton btnBlockReport,
      @NonNull AppCompatButton cancelBtnBlock, @NonNull AppCompatButton submitBtnBlock) {
    this.rootView = rootView;
    this.blockUser = blockUser;
    this.btnBlockReport = btnBlockReport;
    this.cancelBtnBlock = cancelBtnBlock;
    this.submitBtnBlock = submitBtnBlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the dialog root. attaching is
    // left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves id at the view that was not found. If only
    // submitBtnBlock is missing, the message names submitBtnBlock.
    missingId: {
      id = R.id.blockUser;
      AppCompatTextView blockUser = ViewBindings.findChildViewById(rootView, id);
      if (blockUser == null) {
        break missingId;
      }

      id = R.id.btn_block_report;
      AppCompatButton btnBlockReport = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockReport == null) {
        break missingId;
      }

      id = R.id.cancelBtnBlock;
      AppCompatButton cancelBtnBlock = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtnBlock == null) {
        break missingId;
      }

      id = R.id.submitBtnBlock;
      AppCompatButton submitBtnBlock = ViewBindings.findChildViewById(rootView, id);
      if (submitBtnBlock == null) {
        break missingId;
      }

      // Casting to RelativeLayout assumes bind was given the dialog_block root. Any other root
      // type throws ClassCastException here.
      return new DialogBlockBinding((RelativeLayout) rootView, blockUser, btnBlockReport,
          cancelBtnBlock, submitBtnBlock);
    }
    // Only reached through a break, after the failing id has been recorded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
