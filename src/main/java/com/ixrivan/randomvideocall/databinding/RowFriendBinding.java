/*
 * Holds typed references to the views of the row_friend layout so callers reach them without
 * repeated lookups. Both inflate methods build the view tree and pass it to bind. bind finds each
 * required child by id in a fixed order. It either returns a fully populated binding or throws,
 * naming the first view it could not find. Every field is final and set once in the private
 * constructor, so a binding always matches the tree it was bound to.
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

public final class RowFriendBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it receives to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout friendsBlock;

  @NonNull
  public final AppCompatImageView friendsBlockIcon;

  @NonNull
  public final RelativeLayout friendsChat;

  @NonNull
  public final AppCompatImageView friendsChatIcon;

  @NonNull
  public final RelativeLayout friendsDelete;

  @NonNull
  public final AppCompatImageView friendsDeleteIcon;

  @NonNull
  public final AppCompatImageView friendsIcon;

  @NonNull
  public final RelativeLayout friendsLayoutCre;

  @NonNull
  public final AppCompatTextView friendsName;

  @NonNull
  public final CircleImageView friendsProfile;

  @NonNull
  public final RelativeLayout friendsReport;

  @NonNull
  public final AppCompatImageView friendsVideoCall;

  /**
   * Private, so bind is the only caller, and it reaches this only after all twelve child lookups
   * returned non-null views.
   */
  private RowFriendBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout friendsBlock,
      @NonNull AppCompatImageView friendsBlockIcon, @NonNull RelativeLayout friendsChat,
      @NonNull AppCompatImageView friendsChatIcon, @NonNull RelativeLayout friendsDelete,
      @NonNull AppCompatImageView friendsDeleteIcon, @NonNull AppCompatImageView friendsIcon,
      @NonNull RelativeLayout friendsLayoutCre, @NonNull AppCompatTextView friendsName,
      @NonNull CircleImageView friendsProfile, @NonNull RelativeLayout friendsReport,
      @NonNull AppCompatImageView friendsVideoCall) {
    this.rootView = rootView;
    this.friendsBlock = friendsBlock;
    this.friendsBlockIcon = friendsBlockIcon;
    this.friendsChat = friendsChat;
    this.friendsChatIcon = friendsChatIcon;
    this.friendsDelete = friendsDelete;
    this.friendsDeleteIcon = friendsDeleteIcon;
    this.friendsIcon = friendsIcon;
    this.friendsLayoutCre = friendsLayoutCre;
    this.friendsName = friendsName;
    this.friendsProfile = friendsProfile;
    this.friendsReport = friendsReport;
    this.friendsVideoCall = friendsVideoCall;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, so callers need no cast for
   * layout-specific calls.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used only to shape the root's layout parameters; attaching is a
   * separate step. A null parent with attachToParent true fails with a NullPointerException at
   * addView.
   */
  @NonNull
  public static RowFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the row itself rather than the parent, which
    // bind needs as its root.
    View root = inflater.inflate(R.layout.row_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its id into id before searching, so when one returns null the break leaves
   * id holding exactly that view's id. For example, if friendsChat is absent, friendsBlock and
   * friendsBlockIcon are found, the third lookup breaks out, and the exception names friendsChat.
   * Views after the first missing one are never checked.
   */
  @NonNull
  public static RowFriendBinding bind(@NonNull View rootView) {
    int id;
    // The block is left normally only through the return; any break falls through to the error
    // path below it.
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

      id = R.id.friendsChat;
      RelativeLayout friendsChat = ViewBindings.findChildViewById(rootView, id);
      if (friendsChat == null) {
        break missingId;
      }

      id = R.id.friendsChatIcon;
      AppCompatImageView friendsChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendsChatIcon == null) {
        break missingId;
      }

      id = R.id.friendsDelete;
      RelativeLayout friendsDelete = ViewBindings.findChildViewById(rootView, id);
      if (friendsDelete == null) {
        break missingId;
      }

      id = R.id.friendsDeleteIcon;
      AppCompatImageView friendsDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendsDeleteIcon == null) {
        break missingId;
      }

      id = R.id.friendsIcon;
      AppCompatImageView friendsIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendsIcon == null) {
        break missingId;
      }

      id = R.id.friendsLayoutCre;
      RelativeLayout friendsLayoutCre = ViewBindings.findChildViewById(rootView, id);
      if (friendsLayoutCre == null) {
        break missingId;
      }

      id = R.id.friendsName;
      AppCompatTextView friendsName = ViewBindings.findChildViewById(rootView, id);
      if (friendsName == null) {
        break missingId;
      }

      id = R.id.friendsProfile;
      CircleImageView friendsProfile = ViewBindings.findChildViewById(rootView, id);
      if (friendsProfile == null) {
        break missingId;
      }

      id = R.id.friendsReport;
      RelativeLayout friendsReport = ViewBindings.findChildViewById(rootView, id);
      if (friendsReport == null) {
        break missingId;
      }

      id = R.id.friendsVideoCall;
      AppCompatImageView friendsVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (friendsVideoCall == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every
      // child was found.
      return new RowFriendBinding((RelativeLayout) rootView, friendsBlock, friendsBlockIcon,
          friendsChat, friendsChatIcon, friendsDelete, friendsDeleteIcon, friendsIcon,
          friendsLayoutCre, friendsName, friendsProfile, friendsReport, friendsVideoCall);
    }
    // Turns the id into its full resource name, e.g.
    // "com.ixrivan.randomvideocall:id/friendsName", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
