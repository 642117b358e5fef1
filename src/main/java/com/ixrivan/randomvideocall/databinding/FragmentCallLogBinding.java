/*
 * Binds R.layout.fragment_call_log, rooted at a RelativeLayout, to eight children: an
 * AppCompatImageView, two LinearLayouts, two RelativeLayouts, a ProgressBar, a RecyclerView and an
 * AppCompatTextView. inflate creates the layout and passes its root to bind, which checks each id
 * in a fixed order and either returns a holder of final fields or throws a NullPointerException
 * for the first missing id. Every id must be present in the layout whatever its visibility,
 * because views set to GONE are still found by id and still required.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

public final class FragmentCallLogBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; bind casts the incoming view to that class only after
   * all children are found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView actionBack;

  @NonNull
  public final LinearLayout adViewFragment;

  @NonNull
  public final LinearLayout layoutAdsContainerFragment;

  @NonNull
  public final RelativeLayout layoutNotFound;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView txtProgress;

  /**
   * Private; only bind calls it, and it receives arguments that bind has already confirmed are
   * non-null.
   */
  private FragmentCallLogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView actionBack, @NonNull LinearLayout adViewFragment,
      @NonNull LinearLayout layoutAdsContainerFragment, @NonNull RelativeLayout layoutNotFound,
      @NonNull ProgressBar progress, @NonNull RecyclerView rcvList,
      @NonNull RelativeLayout toolbar, @NonNull AppCompatTextView txtProgress) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.adViewFragment = adViewFragment;
    this.layoutAdsContainerFragment = layoutAdsContainerFragment;
    this.layoutNotFound = layoutNotFound;
    this.progress = progress;
    this.rcvList = rcvList;
    this.toolbar = toolbar;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the inflated root rather than the parent, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.fragment_call_log, parent, false);
    // With attachToParent true and parent null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallLogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labelled block skips the return, so only a lookup that failed leads to
    // the throw below, with id naming it.
    missingId: {
      id = R.id.actionBack;
      AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.adViewFragment;
      LinearLayout adViewFragment = ViewBindings.findChildViewById(rootView, id);
      if (adViewFragment == null) {
        break missingId;
      }

      id = R.id.layoutAdsContainerFragment;
      LinearLayout layoutAdsContainerFragment = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsContainerFragment == null) {
        break missingId;
      }

      id = R.id.layoutNotFound;
      RelativeLayout layoutNotFound = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotFound == null) {
        break missingId;
      }

      id = R.id.progress;
      // The lookup result is cast to ProgressBar, so a view with this id of another class throws
      // ClassCastException before the null check.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rcvList;
      // The RecyclerView is bound with no layout manager or adapter; both are left to whoever uses
      // this holder.
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      AppCompatTextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new FragmentCallLogBinding((RelativeLayout) rootView, actionBack, adViewFragment,
          layoutAdsContainerFragment, layoutNotFound, progress, rcvList, toolbar, txtProgress);
    }
    // Example: if actionBack and adViewFragment are found but layoutAdsContainerFragment is not,
    // id holds R.id.layoutAdsContainerFragment, and its resource name, in the form
    // package:id/layoutAdsContainerFragment, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
