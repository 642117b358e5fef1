/*
 * Turns the chat screen layout into an object holding typed references to fourteen child views and
 * the root RelativeLayout. inflate builds the tree from R.layout.activity_chat, optionally adds it
 * to a parent, and hands the root to bind. bind fetches each child by id in a fixed order and
 * stops at the first one that is absent. The views are stored in final fields, so each binding
 * stays tied to the one tree it was created from.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Private behind getRoot; it is the same view object that was handed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView actionBack;

  @NonNull
  public final AppCompatEditText chatEd;

  @NonNull
  public final CircleImageView chatProfile;

  @NonNull
  public final LinearLayout layoutAdsContainer;

  @NonNull
  public final LinearLayout layoutAdsFacebook;

  @NonNull
  public final RelativeLayout layoutButtonContainer;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final LinearLayout layoutFooterAds;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final AppCompatImageView sendbtn;

  @NonNull
  public final AppCompatTextView tvOnlineTxt;

  @NonNull
  public final AppCompatTextView tvTypingTxt;

  @NonNull
  public final AppCompatTextView userName;

  /**
   * Parameters arrive in the same order bind looks the views up, so adding a view means changing
   * the field list, this signature, bind's lookups and the final constructor call together.
   */
  private ActivityChatBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView actionBack, @NonNull AppCompatEditText chatEd,
      @NonNull CircleImageView chatProfile, @NonNull LinearLayout layoutAdsContainer,
      @NonNull LinearLayout layoutAdsFacebook, @NonNull RelativeLayout layoutButtonContainer,
      @NonNull LinearLayout layoutFooter, @NonNull LinearLayout layoutFooterAds,
      @NonNull LinearLayout llChat, @NonNull RecyclerView rvChat,
      @NonNull AppCompatImageView sendbtn, @NonNull AppCompatTextView tvOnlineTxt,
      @NonNull AppCompatTextView tvTypingTxt, @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.chatEd = chatEd;
    this.chatProfile = chatProfile;
    this.layoutAdsContainer = layoutAdsContainer;
    this.layoutAdsFacebook = layoutAdsFacebook;
    this.layoutButtonContainer = layoutButtonContainer;
    this.layoutFooter = layoutFooter;
    this.layoutFooterAds = layoutFooterAds;
    this.llChat = llChat;
    this.rvChat = rvChat;
    this.sendbtn = sendbtn;
    this.tvOnlineTxt = tvOnlineTxt;
    this.tvTypingTxt = tvTypingTxt;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach; the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately false in this call so the inflater returns the layout root,
    // which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      // With a null parent and attachToParent true, this line throws NullPointerException before
      // any lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups follow the declaration order of the fourteen views, so a layout missing several ids
    // reports only the first; once that id is restored, the next missing one is reported on the
    // following bind.
    missingId: {
      id = R.id.action_back;
      AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.chat_ed;
      AppCompatEditText chatEd = ViewBindings.findChildViewById(rootView, id);
      if (chatEd == null) {
        break missingId;
      }

      id = R.id.chat_profile;
      CircleImageView chatProfile = ViewBindings.findChildViewById(rootView, id);
      if (chatProfile == null) {
        // Example: if chat_ed exists but chat_profile does not, id still holds R.id.chat_profile
        // when the block exits, so that is the name reported.
        break missingId;
      }

      id = R.id.layout_ads_container;
      LinearLayout layoutAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsContainer == null) {
        break missingId;
      }

      id = R.id.layout_ads_facebook;
      LinearLayout layoutAdsFacebook = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsFacebook == null) {
        break missingId;
      }

      id = R.id.layout_button_container;
      RelativeLayout layoutButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonContainer == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layout_footer_ads;
      LinearLayout layoutFooterAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooterAds == null) {
        break missingId;
      }

      id = R.id.ll_chat;
      LinearLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.sendbtn;
      AppCompatImageView sendbtn = ViewBindings.findChildViewById(rootView, id);
      if (sendbtn == null) {
        break missingId;
      }

      id = R.id.tv_online_txt;
      AppCompatTextView tvOnlineTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTxt == null) {
        break missingId;
      }

      id = R.id.tv_typing_txt;
      AppCompatTextView tvTypingTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTypingTxt == null) {
        break missingId;
      }

      id = R.id.userName;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the RelativeLayout cast throws
      // ClassCastException if the root has another type.
      return new ActivityChatBinding((RelativeLayout) rootView, actionBack, chatEd, chatProfile,
          layoutAdsContainer, layoutAdsFacebook, layoutButtonContainer, layoutFooter,
          layoutFooterAds, llChat, rvChat, sendbtn, tvOnlineTxt, tvTypingTxt, userName);
    }
    // Converts the numeric id into its package:type/name resource form, so the message names the
    // view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
