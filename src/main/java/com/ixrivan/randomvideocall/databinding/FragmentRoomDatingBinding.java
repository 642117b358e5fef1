/*
 * Wraps the room-dating layout in an object with one typed, non-null field per required view, so
 * callers reach each view without doing their own lookups. Both inflate overloads build the tree
 * from R.layout.fragment_room_dating and pass it to bind. bind looks up eleven child views by id
 * in a fixed order and stops at the first one that is absent. Only when every lookup succeeds does
 * bind call the private constructor. Callers that already hold a tree can call bind directly,
 * provided its root is a ConstraintLayout.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrivan.randomvideocall.R;

public final class FragmentRoomDatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionBack;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final LinearLayout adsContainers;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout layoutOneToOneCall;

  @NonNull
  public final RelativeLayout layoutRandomCall;

  @NonNull
  public final RelativeLayout layoutStrangerCall;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final AppCompatTextView text3;

  private FragmentRoomDatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionBack, @NonNull RelativeLayout actionBar,
      @NonNull LinearLayout adsContainers, @NonNull LottieAnimationView animationView,
      @NonNull RelativeLayout layoutOneToOneCall, @NonNull RelativeLayout layoutRandomCall,
      @NonNull RelativeLayout layoutStrangerCall, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2,
      @NonNull AppCompatTextView text3) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionBar = actionBar;
    this.adsContainers = adsContainers;
    this.animationView = animationView;
    this.layoutOneToOneCall = layoutOneToOneCall;
    this.layoutRandomCall = layoutRandomCall;
    this.layoutStrangerCall = layoutStrangerCall;
    this.scrollView = scrollView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomDatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent: the root gets no container layout params and is added to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomDatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent, when given, only to build matching layout params; attaching is
    // done separately below. If attachToParent is true, parent must be non-null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_room_dating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomDatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actionBack;
      // findChildViewById searches below rootView; a null result breaks out at once, so later ids
      // are never checked and only the first absent view is reported.
      AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.actionBar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.adsContainers;
      LinearLayout adsContainers = ViewBindings.findChildViewById(rootView, id);
      if (adsContainers == null) {
        break missingId;
      }

      // The layout id is animation_view, while the field is animationView.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.layoutOneToOneCall;
      RelativeLayout layoutOneToOneCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutOneToOneCall == null) {
        break missingId;
      }

      id = R.id.layoutRandomCall;
      RelativeLayout layoutRandomCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutRandomCall == null) {
        break missingId;
      }

      id = R.id.layoutStrangerCall;
      RelativeLayout layoutStrangerCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutStrangerCall == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text1;
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      AppCompatTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root makes
      // bind fail with ClassCastException rather than return.
      return new FragmentRoomDatingBinding((ConstraintLayout) rootView, actionBack, actionBar,
          adsContainers, animationView, layoutOneToOneCall, layoutRandomCall, layoutStrangerCall,
          scrollView, text1, text2, text3);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName
    // returns the package:type/entry form, so if actionBack is found but actionBar is not, the
    // message ends in "id/actionBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
