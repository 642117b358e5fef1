/*
 * Binds the row_friend_request layout's views to final, typed fields. A row is produced either by
 * inflating the layout or by handing an already inflated tree to bind. bind checks ten children
 * one by one and builds the object only when all are present. Otherwise it throws an exception
 * naming the first id that had no matching view.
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

public final class RowFriendRequestBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind requires it to be a RelativeLayout because of the cast
   * before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout friendsBlock;

  @NonNull
  public final AppCompatImageView friendsBlockIcon;

  @NonNull
  public final AppCompatImageView friendsIcon;

  @NonNull
  public final RelativeLayout friendsReport;

  @NonNull
  public final RelativeLayout friendsRequestAccept;

  @NonNull
  public final AppCompatImageView friendsRequestAcceptIcon;

  @NonNull
  public final AppCompatImageView friendsRequestBlockIcon;

  @NonNull
  public final AppCompatTextView friendsRequestName;

  @NonNull
  public final CircleImageView friendsRequestProfile;

  @NonNull
  public final RelativeLayout friendsRequestReject;

  /**
   * Reached only from bind, after every lookup succeeded, so none of the stored references is
   * null.
   */
  private RowFriendRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout friendsBlock, @NonNull AppCompatImageView friendsBlockIcon,
      @NonNull AppCompatImageView friendsIcon, @NonNull RelativeLayout friendsReport,
      @NonNull RelativeLayout friendsRequestAccept,
      @NonNull AppCompatImageView friendsRequestAcceptIcon,
      @NonNull AppCompatImageView friendsRequestBlockIcon,
      @NonNull AppCompatTextView friendsRequestName,
      @NonNull CircleImageView friendsRequestProfile,
      @NonNull RelativeLayout friendsRequestReject) {
    this.rootView = rootView;
    this.friendsBlock = friendsBlock;
    this.friendsBlockIcon = friendsBlockIcon;
    this.friendsIcon = friendsIcon;
    this.friendsReport = friendsReport;
    this.friendsRequestAccept = friendsRequestAccept;
    this.friendsRequestAcceptIcon = friendsRequestAcceptIcon;
    this.friendsRequestBlockIcon = friendsRequestBlockIcon;
    this.friendsRequestName = friendsRequestName;
    this.friendsRequestProfile = friendsRequestProfile;
    this.friendsRequestReject = friendsRequestReject;
  }

  /**
   * Declared to return RelativeLayout instead of View, so the row's root can be used as a layout
   * directly.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no container: the row is neither attached nor given
    // parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the row's top view; addView below
    // attaches it only on request. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.row_friend_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, from friendsBlock to friendsRequestReject. The id variable is
   * updated before each search, so a break carries the id that failed. If only friendsRequestName
   * is missing, the first seven lookups pass, the eighth breaks, and the message names
   * friendsRequestName.
   */
  @NonNull
  public static RowFriendRequestBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup the same exit to the exception code, without a
    // flag or nested ifs.
    missingId: {
      id = R.id.friendsBlock;
      RelativeLayout friendsBlock = ViewBindings.findChildViewById(rootView, id);
      if (friendsBlock == null) {
        break missingId;
      }

      id = R.id.friendsBlockIcon;
      AppCompatImageView friendsBlockIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendsBlockIcon == null) {
        break missingId;
      }

      id = R.id.friendsIcon;
      AppCompatImageView friendsIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendsIcon == null) {
        break missingId;
      }

      id = R.id.friendsReport;
      RelativeLayout friendsReport = ViewBindings.findChildViewById(rootView, id);
      if (friendsReport == null) {
        break missingId;
      }

      id = R.id.friendsRequestAccept;
      RelativeLayout friendsRequestAccept = ViewBindings.findChildViewById(rootView, id);
      if (friendsRequestAccept == null) {
        break missingId;
      }

      id = R.id.friendsRequestAcceptIcon;
      AppCompatImageView friendsRequestAcceptIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendsRequestAcceptIcon == null) {
        break missingId;
      }

      id = R.id.friendsRequestBlockIcon;
      AppCompatImageView friendsRequestBlockIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendsRequestBlockIcon == null) {
        break missingId;
      }

      id = R.id.friendsRequestName;
      AppCompatTextView friendsRequestName = ViewBindings.findChildViewById(rootView, id);
      if (friendsRequestName == null) {
        break missingId;
      }

      id = R.id.friendsRequestProfile;
      CircleImageView friendsRequestProfile = ViewBindings.findChildViewById(rootView, id);
      if (friendsRequestProfile == null) {
        break missingId;
      }

      id = R.id.friendsRequestReject;
      RelativeLayout friendsRequestReject = ViewBindings.findChildViewById(rootView, id);
      if (friendsRequestReject == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException after all
      // lookups have passed.
      return new RowFriendRequestBinding((RelativeLayout) rootView, friendsBlock, friendsBlockIcon,
          friendsIcon, friendsReport, friendsRequestAccept, friendsRequestAcceptIcon,
          friendsRequestBlockIcon, friendsRequestName, friendsRequestProfile, friendsRequestReject);
    }
    // The message carries the resource name, such as
    // "com.ixrivan.randomvideocall:id/friendsRequestName", not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
