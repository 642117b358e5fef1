/*
 * Binds R.layout.fragment_chat, rooted at a RelativeLayout, to five children: an
 * AppCompatImageView, two LinearLayouts, a RecyclerView and a RelativeLayout. inflate loads the
 * layout and passes its root to bind, which resolves each id in order and returns a holder of
 * final fields, or throws a NullPointerException naming the first id it cannot find. R.id
 * constants are shared across the whole app, so the same ids used by FragmentCallLogBinding here
 * name the views inside fragment_chat instead.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView actionBack;

  @NonNull
  public final LinearLayout adViewFragment;

  @NonNull
  public final LinearLayout layoutAdsContainerFragment;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private FragmentChatBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView actionBack, @NonNull LinearLayout adViewFragment,
      @NonNull LinearLayout layoutAdsContainerFragment, @NonNull RecyclerView rcvList,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.adViewFragment = adViewFragment;
    this.layoutAdsContainerFragment = layoutAdsContainerFragment;
    this.rcvList = rcvList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the inflated root, not the parent, is what
    // reaches bind.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A missing view breaks out of this block with id still naming it, skipping the return.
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

      id = R.id.rcvList;
      // The RecyclerView comes back with no adapter or layout manager; bind sets neither.
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes after all five lookups, so a root of another class fails here with
      // ClassCastException.
      return new FragmentChatBinding((RelativeLayout) rootView, actionBack, adViewFragment,
          layoutAdsContainerFragment, rcvList, toolbar);
    }
    // Example: if rcvList is missing, id is R.id.rcvList, and the message reads Missing required
    // view with ID: followed by a name of the form package:id/rcvList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
