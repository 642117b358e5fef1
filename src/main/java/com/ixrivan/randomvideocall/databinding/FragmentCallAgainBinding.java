/*
 * Holds typed references to the root ConstraintLayout and fifteen child views of
 * R.layout.fragment_call_again, so callers need no findViewById calls of their own. Either inflate
 * overload loads the layout and passes the new root to bind. bind can also be called directly on a
 * view tree that is already inflated; it looks up every child id and builds the holder through the
 * private constructor. All fields are final and set once, so they keep pointing at the views found
 * at bind time even if the tree changes later. If any required id is absent, no instance is
 * created and a NullPointerException names the missing id.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentCallAgainBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so a root of any
   * other class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionAppVideo;

  @NonNull
  public final RelativeLayout actionCallVideoMain;

  @NonNull
  public final AppCompatImageView actionReCallGame;

  @NonNull
  public final RelativeLayout actionTipsRecall;

  @NonNull
  public final LinearLayout adsContainerDialog;

  @NonNull
  public final AppCompatTextView aiText;

  @NonNull
  public final ConstraintLayout animationView;

  @NonNull
  public final AppCompatImageView iconTip;

  @NonNull
  public final RelativeLayout layoutAppMainVideo;

  @NonNull
  public final RelativeLayout layoutDialogGameMain;

  @NonNull
  public final ShimmerFrameLayout layoutShimmer;

  @NonNull
  public final AppCompatTextView promoAdsTxt;

  @NonNull
  public final View rowSkuSelection;

  @NonNull
  public final CardView txtCallingRules;

  @NonNull
  public final AppCompatTextView txtCountDown;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself checks nothing.
   */
  private FragmentCallAgainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionAppVideo, @NonNull RelativeLayout actionCallVideoMain,
      @NonNull AppCompatImageView actionReCallGame, @NonNull RelativeLayout actionTipsRecall,
      @NonNull LinearLayout adsContainerDialog, @NonNull AppCompatTextView aiText,
      @NonNull ConstraintLayout animationView, @NonNull AppCompatImageView iconTip,
      @NonNull RelativeLayout layoutAppMainVideo, @NonNull RelativeLayout layoutDialogGameMain,
      @NonNull ShimmerFrameLayout layoutShimmer, @NonNull AppCompatTextView promoAdsTxt,
      @NonNull View rowSkuSelection, @NonNull CardView txtCallingRules,
      @NonNull AppCompatTextView txtCountDown) {
    this.rootView = rootView;
    this.actionAppVideo = actionAppVideo;
    this.actionCallVideoMain = actionCallVideoMain;
    this.actionReCallGame = actionReCallGame;
    this.actionTipsRecall = actionTipsRecall;
    this.adsContainerDialog = adsContainerDialog;
    this.aiText = aiText;
    this.animationView = animationView;
    this.iconTip = iconTip;
    this.layoutAppMainVideo = layoutAppMainVideo;
    this.layoutDialogGameMain = layoutDialogGameMain;
    this.layoutShimmer = layoutShimmer;
    this.promoAdsTxt = promoAdsTxt;
    this.rowSkuSelection = rowSkuSelection;
    this.txtCallingRules = txtCallingRules;
    this.txtCountDown = txtCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallAgainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the XML root are not resolved against any
    // container, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachment it would return the
    // parent instead of the new layout root. Adding the view by hand keeps root pointing at the
    // inflated view that bind needs, and passing parent still lets its LayoutParams be generated
    // for that root.
    View root = inflater.inflate(R.layout.fragment_call_again, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallAgainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // holding the id being looked up; only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.actionAppVideo;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none matches. The result is cast to the declared type, so a view with this id but
      // another class fails with ClassCastException before the null check.
      AppCompatImageView actionAppVideo = ViewBindings.findChildViewById(rootView, id);
      if (actionAppVideo == null) {
        break missingId;
      }

      id = R.id.actionCallVideoMain;
      RelativeLayout actionCallVideoMain = ViewBindings.findChildViewById(rootView, id);
      if (actionCallVideoMain == null) {
        break missingId;
      }

      id = R.id.actionReCallGame;
      AppCompatImageView actionReCallGame = ViewBindings.findChildViewById(rootView, id);
      if (actionReCallGame == null) {
        break missingId;
      }

      id = R.id.actionTipsRecall;
      RelativeLayout actionTipsRecall = ViewBindings.findChildViewById(rootView, id);
      if (actionTipsRecall == null) {
        break missingId;
      }

      id = R.id.adsContainerDialog;
      LinearLayout adsContainerDialog = ViewBindings.findChildViewById(rootView, id);
      if (adsContainerDialog == null) {
        break missingId;
      }

      id = R.id.aiText;
      AppCompatTextView aiText = ViewBindings.findChildViewById(rootView, id);
      if (aiText == null) {
        break missingId;
      }

      id = R.id.animationView;
      ConstraintLayout animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.iconTip;
      AppCompatImageView iconTip = ViewBindings.findChildViewById(rootView, id);
      if (iconTip == null) {
        break missingId;
      }

      id = R.id.layoutAppMainVideo;
      RelativeLayout layoutAppMainVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppMainVideo == null) {
        break missingId;
      }

      id = R.id.layoutDialogGameMain;
      RelativeLayout layoutDialogGameMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogGameMain == null) {
        break missingId;
      }

      id = R.id.layoutShimmer;
      ShimmerFrameLayout layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }

      id = R.id.promoAdsTxt;
      AppCompatTextView promoAdsTxt = ViewBindings.findChildViewById(rootView, id);
      if (promoAdsTxt == null) {
        break missingId;
      }

      id = R.id.rowSkuSelection;
      // Declared as plain View, so a view of any class with this id passes.
      View rowSkuSelection = ViewBindings.findChildViewById(rootView, id);
      if (rowSkuSelection == null) {
        break missingId;
      }

      id = R.id.txtCallingRules;
      CardView txtCallingRules = ViewBindings.findChildViewById(rootView, id);
      if (txtCallingRules == null) {
        break missingId;
      }

      id = R.id.txtCountDown;
      AppCompatTextView txtCountDown = ViewBindings.findChildViewById(rootView, id);
      if (txtCountDown == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast happens last, after every
      // child was found.
      return new FragmentCallAgainBinding((ConstraintLayout) rootView, actionAppVideo,
          actionCallVideoMain, actionReCallGame, actionTipsRecall, adsContainerDialog, aiText,
          animationView, iconTip, layoutAppMainVideo, layoutDialogGameMain, layoutShimmer,
          promoAdsTxt, rowSkuSelection, txtCallingRules, txtCountDown);
    }
    // Example: if actionAppVideo is found but actionCallVideoMain is not, the block is left with
    // id set to R.id.actionCallVideoMain, and getResourceName yields a name of the form
    // package:id/actionCallVideoMain for the message. An id with no resource entry would make
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
