/*
 * Gives typed access to the dialog_dream_res layout: a RelativeLayout root with two TextView
 * children, adddata and details, and an AppCompatTextView named okay. inflate builds the tree and
 * hands its root to bind, which finds the three children by ID in that order and throws
 * NullPointerException naming the first one absent.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

public final class DialogDreamResBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adddata;

  @NonNull
  public final TextView details;

  @NonNull
  public final AppCompatTextView okay;

  private DialogDreamResBinding(@NonNull RelativeLayout rootView, @NonNull TextView adddata,
      @NonNull TextView details, @NonNull AppCompatTextView okay) {
    this.rootView = rootView;
    this.adddata = adddata;
    this.details = details;
    this.okay = okay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDreamResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDreamResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return this layout's root rather than parent; a true
    // attachToParent then adds it to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_dream_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDreamResBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this labelled block skips the return and leaves id set to the ID of the view
    // just searched for.
    missingId: {
      id = R.id.adddata;
      TextView adddata = ViewBindings.findChildViewById(rootView, id);
      if (adddata == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.okay;
      AppCompatTextView okay = ViewBindings.findChildViewById(rootView, id);
      if (okay == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogDreamResBinding((RelativeLayout) rootView, adddata, details, okay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
