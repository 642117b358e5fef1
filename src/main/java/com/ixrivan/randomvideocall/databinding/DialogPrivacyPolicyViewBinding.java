/*
 * Gives typed access to the dialog_privacy_policy_view layout: a RelativeLayout root with accept
 * and discard AppCompatButtons, a LinearLayout footer and a WebView. inflate builds the tree and
 * passes its root to bind, which finds the four children in order and throws with the name of the
 * first one missing. Three IDs come from the app's R, and the WebView's ID comes from another R
 * class named in full.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

public final class DialogPrivacyPolicyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton acceptPVDialog;

  @NonNull
  public final AppCompatButton discardPVDialog;

  @NonNull
  public final LinearLayout layoutFooterDialog;

  /**
   * Only a reference to the WebView is held here; loading content into it is left to callers.
   */
  @NonNull
  public final WebView webView;

  private DialogPrivacyPolicyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton acceptPVDialog, @NonNull AppCompatButton discardPVDialog,
      @NonNull LinearLayout layoutFooterDialog, @NonNull WebView webView) {
    this.rootView = rootView;
    this.acceptPVDialog = acceptPVDialog;
    this.discardPVDialog = discardPVDialog;
    this.layoutFooterDialog = layoutFooterDialog;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root instead of parent; when attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.dialog_privacy_policy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.accept_PV_dialog;
      AppCompatButton acceptPVDialog = ViewBindings.findChildViewById(rootView, id);
      if (acceptPVDialog == null) {
        break missingId;
      }

      id = R.id.discard_PV_dialog;
      AppCompatButton discardPVDialog = ViewBindings.findChildViewById(rootView, id);
      if (discardPVDialog == null) {
        break missingId;
      }

      id = R.id.layoutFooterDialog;
      LinearLayout layoutFooterDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooterDialog == null) {
        break missingId;
      }

      // This ID is taken from the fully qualified R class of another package, not the app's; the
      // lookup still searches only inside rootView.
      id = com.yodo1.mas.full.R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached when all four views exist; rootView must be a RelativeLayout or the cast throws
      // ClassCastException.
      return new DialogPrivacyPolicyViewBinding((RelativeLayout) rootView, acceptPVDialog,
          discardPVDialog, layoutFooterDialog, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
