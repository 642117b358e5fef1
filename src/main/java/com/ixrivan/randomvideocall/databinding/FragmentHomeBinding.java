/*
 * Holds typed references to the views of the fragment_home layout, so callers can use them without
 * their own findViewById calls. Both inflate overloads build the view tree and hand its root to
 * bind. bind looks up all thirty-two child views by resource id and throws with the id of the
 * first one it cannot find. Only when every lookup succeeds does bind call the private
 * constructor, so no instance exists with a missing view. The root must be a ConstraintLayout and
 * is returned by getRoot.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The layout root passed to bind; it is private and read only through getRoot, which returns it
   * typed as a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor, and bind never passes null to
   * it, so callers can use these fields without null checks for the life of the binding.
   */
  @NonNull
  public final CircleImageView actionApp;

  @NonNull
  public final AppCompatImageView actionCallLogBd;

  @NonNull
  public final AppCompatTextView actionCallLogBdTxt;

  @NonNull
  public final AppCompatTextView actionChatBdTxt;

  @NonNull
  public final AppCompatImageView actionChatDd;

  @NonNull
  public final AppCompatImageView actionFriendsDd;

  @NonNull
  public final AppCompatTextView actionFriendsDdTxt;

  @NonNull
  public final AppCompatImageView actionGame;

  @NonNull
  public final AppCompatImageView actionMoreBd;

  @NonNull
  public final AppCompatTextView actionMoreBdTxt;

  @NonNull
  public final AppCompatImageView actionSettings;

  @NonNull
  public final RelativeLayout actionTips;

  @NonNull
  public final LinearLayout adsContainers;

  @NonNull
  public final AppCompatTextView aiText;

  @NonNull
  public final RelativeLayout callButton;

  @NonNull
  public final ImageView icCoin;

  @NonNull
  public final AppCompatImageView iconTip;

  @NonNull
  public final LinearLayout imgView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSelectedGender;

  @NonNull
  public final RelativeLayout layoutAppMain;

  @NonNull
  public final CardView layoutCard;

  /**
   * A ConstraintLayout found inside the root and separate from rootView, because the lookup in
   * bind searches only the root's descendants.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final RelativeLayout layoutGameMain;

  @NonNull
  public final ShimmerFrameLayout layoutShimmer;

  @NonNull
  public final RelativeLayout lyCoin;

  @NonNull
  public final RelativeLayout lyGender;

  @NonNull
  public final AppCompatTextView promoAdsTxt;

  @NonNull
  public final View rowSkuSelection;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView txtCoins;

  @NonNull
  public final AppCompatTextView txtSelectedGender;

  /**
   * Private, so instances come only from bind after every view has been found; the argument order
   * must match the call at the end of bind.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView actionApp,
      @NonNull AppCompatImageView actionCallLogBd, @NonNull AppCompatTextView actionCallLogBdTxt,
      @NonNull AppCompatTextView actionChatBdTxt, @NonNull AppCompatImageView actionChatDd,
      @NonNull AppCompatImageView actionFriendsDd, @NonNull AppCompatTextView actionFriendsDdTxt,
      @NonNull AppCompatImageView actionGame, @NonNull AppCompatImageView actionMoreBd,
      @NonNull AppCompatTextView actionMoreBdTxt, @NonNull AppCompatImageView actionSettings,
      @NonNull RelativeLayout actionTips, @NonNull LinearLayout adsContainers,
      @NonNull AppCompatTextView aiText, @NonNull RelativeLayout callButton, @NonNull ImageView icCoin,
      @NonNull AppCompatImageView iconTip, @NonNull LinearLayout imgView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivSelectedGender, @NonNull RelativeLayout layoutAppMain,
      @NonNull CardView layoutCard, @NonNull ConstraintLayout layoutContainer,
      @NonNull RelativeLayout layoutGameMain, @NonNull ShimmerFrameLayout layoutShimmer,
      @NonNull RelativeLayout lyCoin, @NonNull RelativeLayout lyGender,
      @NonNull AppCompatTextView promoAdsTxt, @NonNull View rowSkuSelection,
      @NonNull RelativeLayout toolbar, @NonNull AppCompatTextView txtCoins,
      @NonNull AppCompatTextView txtSelectedGender) {
    this.rootView = rootView;
    this.actionApp = actionApp;
    this.actionCallLogBd = actionCallLogBd;
    this.actionCallLogBdTxt = actionCallLogBdTxt;
    this.actionChatBdTxt = actionChatBdTxt;
    this.actionChatDd = actionChatDd;
    this.actionFriendsDd = actionFriendsDd;
    this.actionFriendsDdTxt = actionFriendsDdTxt;
    this.actionGame = actionGame;
    this.actionMoreBd = actionMoreBd;
    this.actionMoreBdTxt = actionMoreBdTxt;
    this.actionSettings = actionSettings;
    this.actionTips = actionTips;
    this.adsContainers = adsContainers;
    this.aiText = aiText;
    this.callButton = callButton;
    this.icCoin = icCoin;
    this.iconTip = iconTip;
    this.imgView = imgView;
    this.ivArrow = ivArrow;
    this.ivSelectedGender = ivSelectedGender;
    this.layoutAppMain = layoutAppMain;
    this.layoutCard = layoutCard;
    this.layoutContainer = layoutContainer;
    this.layoutGameMain = layoutGameMain;
    this.layoutShimmer = layoutShimmer;
    this.lyCoin = lyCoin;
    this.lyGender = lyGender;
    this.promoAdsTxt = promoAdsTxt;
    this.rowSkuSelection = rowSkuSelection;
    this.toolbar = toolbar;
    this.txtCoins = txtCoins;
    this.txtSelectedGender = txtSelectedGender;
  }

  /**
   * Returns the same view that was passed to bind, so after either inflate overload it is the
   * inflated layout root, not the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout parameters for the root that suit that
   * parent's type; parent must be non-null whenever attachToParent is true, because that case
   * calls parent.addView.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater returns the layout root itself; with true it
    // would return the parent, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching by hand after inflation gives the same tree as inflating into the parent, while
    // root still points at the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere; rootView must be a ConstraintLayout, or the cast at
   * the end throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Set to each resource id just before its lookup, so after a break it still holds the id of
    // the view that was not found.
    int id;
    // A failed lookup breaks out of this labeled block, skips the constructor call and goes
    // straight to the exception below; only falling through every check reaches the return. Checks
    // run in field order, so when several views are missing, only the first is named.
    missingId: {
      id = R.id.actionApp;
      // findChildViewById searches the children of rootView and their descendants and returns null
      // when none has the id; if a view with the id exists but is another class, the assignment
      // throws ClassCastException instead of taking the missing-id path.
      CircleImageView actionApp = ViewBindings.findChildViewById(rootView, id);
      if (actionApp == null) {
        break missingId;
      }

      id = R.id.actionCallLogBd;
      AppCompatImageView actionCallLogBd = ViewBindings.findChildViewById(rootView, id);
      if (actionCallLogBd == null) {
        break missingId;
      }

      id = R.id.actionCallLogBdTxt;
      AppCompatTextView actionCallLogBdTxt = ViewBindings.findChildViewById(rootView, id);
      if (actionCallLogBdTxt == null) {
        break missingId;
      }

      id = R.id.actionChatBdTxt;
      AppCompatTextView actionChatBdTxt = ViewBindings.findChildViewById(rootView, id);
      if (actionChatBdTxt == null) {
        break missingId;
      }

      id = R.id.actionChatDd;
      AppCompatImageView actionChatDd = ViewBindings.findChildViewById(rootView, id);
      if (actionChatDd == null) {
        break missingId;
      }

      id = R.id.actionFriendsDd;
      AppCompatImageView actionFriendsDd = ViewBindings.findChildViewById(rootView, id);
      if (actionFriendsDd == null) {
        break missingId;
      }

      id = R.id.actionFriendsDdTxt;
      AppCompatTextView actionFriendsDdTxt = ViewBindings.findChildViewById(rootView, id);
      if (actionFriendsDdTxt == null) {
        break missingId;
      }

      id = R.id.actionGame;
      AppCompatImageView actionGame = ViewBindings.findChildViewById(rootView, id);
      if (actionGame == null) {
        break missingId;
      }

      id = R.id.actionMoreBd;
      AppCompatImageView actionMoreBd = ViewBindings.findChildViewById(rootView, id);
      if (actionMoreBd == null) {
        break missingId;
      }

      id = R.id.actionMoreBdTxt;
      AppCompatTextView actionMoreBdTxt = ViewBindings.findChildViewById(rootView, id);
      if (actionMoreBdTxt == null) {
        break missingId;
      }

      id = R.id.actionSettings;
      AppCompatImageView actionSettings = ViewBindings.findChildViewById(rootView, id);
      if (actionSettings == null) {
        break missingId;
      }

      id = R.id.actionTips;
      RelativeLayout actionTips = ViewBindings.findChildViewById(rootView, id);
      if (actionTips == null) {
        break missingId;
      }

      // The layout id is ads_containers while the field is adsContainers; field names drop
      // underscores and use camel case, as img_view becomes imgView below, so search the layout
      // for the underscore form.
      id = R.id.ads_containers;
      LinearLayout adsContainers = ViewBindings.findChildViewById(rootView, id);
      if (adsContainers == null) {
        break missingId;
      }

      id = R.id.aiText;
      AppCompatTextView aiText = ViewBindings.findChildViewById(rootView, id);
      if (aiText == null) {
        break missingId;
      }

      id = R.id.callButton;
      RelativeLayout callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.icCoin;
      ImageView icCoin = ViewBindings.findChildViewById(rootView, id);
      if (icCoin == null) {
        break missingId;
      }

      id = R.id.iconTip;
      AppCompatImageView iconTip = ViewBindings.findChildViewById(rootView, id);
      if (iconTip == null) {
        break missingId;
      }

      id = R.id.img_view;
      LinearLayout imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivSelectedGender;
      ImageView ivSelectedGender = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedGender == null) {
        break missingId;
      }

      id = R.id.layoutAppMain;
      RelativeLayout layoutAppMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppMain == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      CardView layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layoutGameMain;
      RelativeLayout layoutGameMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameMain == null) {
        break missingId;
      }

      id = R.id.layoutShimmer;
      ShimmerFrameLayout layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }

      id = R.id.lyCoin;
      RelativeLayout lyCoin = ViewBindings.findChildViewById(rootView, id);
      if (lyCoin == null) {
        break missingId;
      }

      id = R.id.lyGender;
      RelativeLayout lyGender = ViewBindings.findChildViewById(rootView, id);
      if (lyGender == null) {
        break missingId;
      }

      id = R.id.promoAdsTxt;
      AppCompatTextView promoAdsTxt = ViewBindings.findChildViewById(rootView, id);
      if (promoAdsTxt == null) {
        break missingId;
      }

      id = R.id.rowSkuSelection;
      // Assigned to a plain View, so any widget class the layout declares under this id passes;
      // only its absence triggers the error.
      View rowSkuSelection = ViewBindings.findChildViewById(rootView, id);
      if (rowSkuSelection == null) {
        break missingId;
      }

      // toolbar is also an id in the login and menu layouts; because the search is limited to this
      // root's descendants, it finds the view in fragment_home.
      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtCoins;
      AppCompatTextView txtCoins = ViewBindings.findChildViewById(rootView, id);
      if (txtCoins == null) {
        break missingId;
      }

      id = R.id.txtSelectedGender;
      AppCompatTextView txtSelectedGender = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedGender == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups returned non-null views.
      return new FragmentHomeBinding((ConstraintLayout) rootView, actionApp, actionCallLogBd,
          actionCallLogBdTxt, actionChatBdTxt, actionChatDd, actionFriendsDd, actionFriendsDdTxt,
          actionGame, actionMoreBd, actionMoreBdTxt, actionSettings, actionTips, adsContainers,
          aiText, callButton, icCoin, iconTip, imgView, ivArrow, ivSelectedGender, layoutAppMain,
          layoutCard, layoutContainer, layoutGameMain, layoutShimmer, lyCoin, lyGender, promoAdsTxt,
          rowSkuSelection, toolbar, txtCoins, txtSelectedGender);
    }
    // getResourceName gives the full name in the form package:id/entry, so a missing toolbar is
    // reported as package:id/toolbar rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails at bind time with a readable name, not
    // later when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
