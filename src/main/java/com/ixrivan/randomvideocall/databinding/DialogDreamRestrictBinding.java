/*
 * Gives typed access to the dialog_dream_restrict layout: a RelativeLayout root with a TextView,
 * adddata, and two AppCompatTextView children, okay and yes. inflate creates the tree and passes
 * its root to bind, which resolves the three children in order and throws on the first missing
 * one, so every field of a returned binding is set.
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

public final class DialogDreamRestrictBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adddata;

  @NonNull
  public final AppCompatTextView okay;

  @NonNull
  public final AppCompatTextView yes;

  private DialogDreamRestrictBinding(@NonNull RelativeLayout rootView, @NonNull TextView adddata,
      @NonNull AppCompatTextView okay, @NonNull AppCompatTextView yes) {
    this.rootView = rootView;
    this.adddata = adddata;
    this.okay = okay;
    this.yes = yes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDreamRestrictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDreamRestrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; attachment, when asked
    // for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dream_restrict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDreamRestrictBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // adddata and okay use the same R.id values as DialogDreamResBinding; this causes no clash
      // because each lookup is confined to the rootView passed in.
      id = R.id.adddata;
      TextView adddata = ViewBindings.findChildViewById(rootView, id);
      if (adddata == null) {
        break missingId;
      }

      id = R.id.okay;
      AppCompatTextView okay = ViewBindings.findChildViewById(rootView, id);
      if (okay == null) {
        break missingId;
      }

      id = R.id.yes;
      AppCompatTextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      return new DialogDreamRestrictBinding((RelativeLayout) rootView, adddata, okay, yes);
    }
    // Reached only by a break; id then holds the ID whose lookup returned null, for example
    // R.id.yes when adddata and okay were found but yes was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
