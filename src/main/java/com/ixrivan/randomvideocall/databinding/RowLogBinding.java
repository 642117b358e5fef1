/*
 * Maps the row_log layout to a binding object whose final fields give direct, typed access to its
 * seventeen views, counting the root. Callers either inflate the layout through one of the inflate
 * methods or bind an existing tree. Both paths end in bind, which resolves the sixteen children in
 * a fixed order. bind then either returns a complete binding or throws at the first absent id. No
 * field can be null or reassigned afterwards.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowLogBinding implements ViewBinding {
  /**
   * The only view bind does not search for; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutBlock;

  @NonNull
  public final AppCompatImageView layoutBlockIcon;

  @NonNull
  public final RelativeLayout logAddToFriend;

  @NonNull
  public final AppCompatImageView logAddToIcon;

  @NonNull
  public final AppCompatImageView logBlockIcon;

  @NonNull
  public final RelativeLayout logChat;

  @NonNull
  public final AppCompatImageView logChatIcon;

  @NonNull
  public final AppCompatTextView logDateTime;

  @NonNull
  public final RelativeLayout logLayoutCre;

  @NonNull
  public final AppCompatTextView logName;

  @NonNull
  public final CircleImageView logProfile;

  @NonNull
  public final RelativeLayout logReport;

  @NonNull
  public final RelativeLayout logStatusRequest;

  @NonNull
  public final AppCompatImageView logStatusRequestIcon;

  @NonNull
  public final AppCompatTextView logStatusText;

  @NonNull
  public final AppCompatImageView logVideoCall;

  /**
   * Private, so instances exist only through bind, which supplies all sixteen children once each
   * has been found.
   */
  private RowLogBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layoutBlock,
      @NonNull AppCompatImageView layoutBlockIcon, @NonNull RelativeLayout logAddToFriend,
      @NonNull AppCompatImageView logAddToIcon, @NonNull AppCompatImageView logBlockIcon,
      @NonNull RelativeLayout logChat, @NonNull AppCompatImageView logChatIcon,
      @NonNull AppCompatTextView logDateTime, @NonNull RelativeLayout logLayoutCre,
      @NonNull AppCompatTextView logName, @NonNull CircleImageView logProfile,
      @NonNull RelativeLayout logReport, @NonNull RelativeLayout logStatusRequest,
      @NonNull AppCompatImageView logStatusRequestIcon, @NonNull AppCompatTextView logStatusText,
      @NonNull AppCompatImageView logVideoCall) {
    this.rootView = rootView;
    this.layoutBlock = layoutBlock;
    this.layoutBlockIcon = layoutBlockIcon;
    this.logAddToFriend = logAddToFriend;
    this.logAddToIcon = logAddToIcon;
    this.logBlockIcon = logBlockIcon;
    this.logChat = logChat;
    this.logChatIcon = logChatIcon;
    this.logDateTime = logDateTime;
    this.logLayoutCre = logLayoutCre;
    this.logName = logName;
    this.logProfile = logProfile;
    this.logReport = logReport;
    this.logStatusRequest = logStatusRequest;
    this.logStatusRequestIcon = logStatusRequestIcon;
    this.logStatusText = logStatusText;
    this.logVideoCall = logVideoCall;
  }

  /**
   * Narrowed from the View declared by ViewBinding to RelativeLayout for callers that need layout
   * calls.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is optional: it is handed to the inflater only for layout parameters, and it is
   * used for addView only when attachToParent is true. A null parent with attachToParent true
   * throws a NullPointerException there.
   */
  @NonNull
  public static RowLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False here keeps the inflater returning the row's own root, not the parent, so bind receives
    // the view it expects.
    View root = inflater.inflate(R.layout.row_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sixteen lookups run in the order of the fields, starting with layoutBlock and ending with
   * logVideoCall. Before each search the id is stored, so the break exits with the failing id
   * still set. If logDateTime is missing, the first seven succeed, the eighth breaks out, and the
   * message names logDateTime. Lookups after it are skipped, so only one missing view is reported
   * per call.
   */
  @NonNull
  public static RowLogBinding bind(@NonNull View rootView) {
    int id;
    // All lookups share this single exit; the block ends normally only by returning a binding.
    missingId: {
      id = R.id.layoutBlock;
      RelativeLayout layoutBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlock == null) {
        break missingId;
      }

      id = R.id.layoutBlockIcon;
      AppCompatImageView layoutBlockIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlockIcon == null) {
        break missingId;
      }

      id = R.id.logAddToFriend;
      RelativeLayout logAddToFriend = ViewBindings.findChildViewById(rootView, id);
      if (logAddToFriend == null) {
        break missingId;
      }

      id = R.id.logAddToIcon;
      AppCompatImageView logAddToIcon = ViewBindings.findChildViewById(rootView, id);
      if (logAddToIcon == null) {
        break missingId;
      }

      id = R.id.logBlockIcon;
      AppCompatImageView logBlockIcon = ViewBindings.findChildViewById(rootView, id);
      if (logBlockIcon == null) {
        break missingId;
      }

      id = R.id.logChat;
      RelativeLayout logChat = ViewBindings.findChildViewById(rootView, id);
      if (logChat == null) {
        break missingId;
      }

      id = R.id.logChatIcon;
      AppCompatImageView logChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (logChatIcon == null) {
        break missingId;
      }

      id = R.id.logDateTime;
      AppCompatTextView logDateTime = ViewBindings.findChildViewById(rootView, id);
      if (logDateTime == null) {
        break missingId;
      }

      id = R.id.logLayoutCre;
      RelativeLayout logLayoutCre = ViewBindings.findChildViewById(rootView, id);
      if (logLayoutCre == null) {
        break missingId;
      }

      id = R.id.logName;
      AppCompatTextView logName = ViewBindings.findChildViewById(rootView, id);
      if (logName == null) {
        break missingId;
      }

      id = R.id.logProfile;
      CircleImageView logProfile = ViewBindings.findChildViewById(rootView, id);
      if (logProfile == null) {
        break missingId;
      }

      id = R.id.logReport;
      RelativeLayout logReport = ViewBindings.findChildViewById(rootView, id);
      if (logReport == null) {
        break missingId;
      }

      id = R.id.logStatusRequest;
      RelativeLayout logStatusRequest = ViewBindings.findChildViewById(rootView, id);
      if (logStatusRequest == null) {
        break missingId;
      }

      id = R.id.logStatusRequestIcon;
      AppCompatImageView logStatusRequestIcon = ViewBindings.findChildViewById(rootView, id);
      if (logStatusRequestIcon == null) {
        break missingId;
      }

      id = R.id.logStatusText;
      AppCompatTextView logStatusText = ViewBindings.findChildViewById(rootView, id);
      if (logStatusText == null) {
        break missingId;
      }

      id = R.id.logVideoCall;
      AppCompatImageView logVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (logVideoCall == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a RelativeLayout, even when all
      // sixteen children were found.
      return new RowLogBinding((RelativeLayout) rootView, layoutBlock, layoutBlockIcon, logAddToFriend,
          logAddToIcon, logBlockIcon, logChat, logChatIcon, logDateTime, logLayoutCre, logName,
          logProfile, logReport, logStatusRequest, logStatusRequestIcon, logStatusText, logVideoCall);
    }
    // Converts the failing id to a name like "com.ixrivan.randomvideocall:id/logStatusText",
    // so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reports only the first missing view; others that may also be absent are not
    // listed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
