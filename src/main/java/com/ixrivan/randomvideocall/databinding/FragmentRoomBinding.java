/*
 * Binds the inflated fragment_room layout, a ConstraintLayout root with thirty required child
 * views, to one object whose public final fields give typed access to each child. inflate creates
 * the tree from R.layout.fragment_room and passes it to bind, and bind can also be called on a
 * tree built elsewhere. bind fetches every id in alphabetical order of the field names and throws
 * on the first one that is absent. Once the constructor runs, no field is null and none is ever
 * reassigned.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrivan.randomvideocall.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentRoomBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout; that type is guaranteed only by the
   * cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionBack;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final AppCompatImageView actionBarGame;

  @NonNull
  public final LinearLayout adsMainContainers;

  @NonNull
  public final AppCompatTextView aiText;

  /**
   * A Lottie animation view. The lookup's generic return is cast implicitly on assignment in bind,
   * so the layout must declare this id as LottieAnimationView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout callButton;

  @NonNull
  public final CardView layoutCard;

  @NonNull
  public final RelativeLayout layoutGame;

  @NonNull
  public final ScrollView layoutScroll;

  /**
   * A container class from the Facebook shimmer library. Like every other field, its declared type
   * must match the widget the layout gives this id for the lookup in bind to succeed.
   */
  @NonNull
  public final ShimmerFrameLayout layoutShimmer;

  /**
   * First of six text views, liveRoom1 to liveRoom6. Each is looked up and checked on its own, so
   * removing any one from the layout makes bind fail with that view's name.
   */
  @NonNull
  public final AppCompatTextView liveRoom1;

  @NonNull
  public final AppCompatTextView liveRoom2;

  @NonNull
  public final AppCompatTextView liveRoom3;

  @NonNull
  public final AppCompatTextView liveRoom4;

  @NonNull
  public final AppCompatTextView liveRoom5;

  @NonNull
  public final AppCompatTextView liveRoom6;

  /**
   * roomContainer is checked before roomContainer2, but roomContainerIcon is checked last among
   * the container fields. It sorts after roomContainer6Icon because digits come before capital
   * letters.
   */
  @NonNull
  public final RelativeLayout roomContainer;

  @NonNull
  public final RelativeLayout roomContainer2;

  @NonNull
  public final AppCompatImageView roomContainer2Icon;

  @NonNull
  public final RelativeLayout roomContainer3;

  @NonNull
  public final AppCompatImageView roomContainer3Icon;

  @NonNull
  public final RelativeLayout roomContainer4;

  @NonNull
  public final AppCompatImageView roomContainer4Icon;

  @NonNull
  public final RelativeLayout roomContainer5;

  @NonNull
  public final AppCompatImageView roomContainer5Icon;

  @NonNull
  public final RelativeLayout roomContainer6;

  @NonNull
  public final AppCompatImageView roomContainer6Icon;

  @NonNull
  public final AppCompatImageView roomContainerIcon;

  /**
   * Typed as plain View, so any widget carrying this id satisfies bind. Callers must cast it to
   * use anything beyond View methods.
   */
  @NonNull
  public final View rowSkuSelection;

  /**
   * Private, so instances come only from bind, and only after every argument there has passed its
   * null check.
   */
  private FragmentRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionBack, @NonNull RelativeLayout actionBar,
      @NonNull AppCompatImageView actionBarGame, @NonNull LinearLayout adsMainContainers,
      @NonNull AppCompatTextView aiText, @NonNull LottieAnimationView animationView,
      @NonNull RelativeLayout callButton, @NonNull CardView layoutCard,
      @NonNull RelativeLayout layoutGame, @NonNull ScrollView layoutScroll,
      @NonNull ShimmerFrameLayout layoutShimmer, @NonNull AppCompatTextView liveRoom1,
      @NonNull AppCompatTextView liveRoom2, @NonNull AppCompatTextView liveRoom3,
      @NonNull AppCompatTextView liveRoom4, @NonNull AppCompatTextView liveRoom5,
      @NonNull AppCompatTextView liveRoom6, @NonNull RelativeLayout roomContainer,
      @NonNull RelativeLayout roomContainer2, @NonNull AppCompatImageView roomContainer2Icon,
      @NonNull RelativeLayout roomContainer3, @NonNull AppCompatImageView roomContainer3Icon,
      @NonNull RelativeLayout roomContainer4, @NonNull AppCompatImageView roomContainer4Icon,
      @NonNull RelativeLayout roomContainer5, @NonNull AppCompatImageView roomContainer5Icon,
      @NonNull RelativeLayout roomContainer6, @NonNull AppCompatImageView roomContainer6Icon,
      @NonNull AppCompatImageView roomContainerIcon, @NonNull View rowSkuSelection) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionBar = actionBar;
    this.actionBarGame = actionBarGame;
    this.adsMainContainers = adsMainContainers;
    this.aiText = aiText;
    this.animationView = animationView;
    this.callButton = callButton;
    this.layoutCard = layoutCard;
    this.layoutGame = layoutGame;
    this.layoutScroll = layoutScroll;
    this.layoutShimmer = layoutShimmer;
    this.liveRoom1 = liveRoom1;
    this.liveRoom2 = liveRoom2;
    this.liveRoom3 = liveRoom3;
    this.liveRoom4 = liveRoom4;
    this.liveRoom5 = liveRoom5;
    this.liveRoom6 = liveRoom6;
    this.roomContainer = roomContainer;
    this.roomContainer2 = roomContainer2;
    this.roomContainer2Icon = roomContainer2Icon;
    this.roomContainer3 = roomContainer3;
    this.roomContainer3Icon = roomContainer3Icon;
    this.roomContainer4 = roomContainer4;
    this.roomContainer4Icon = roomContainer4Icon;
    this.roomContainer5 = roomContainer5;
    this.roomContainer5Icon = roomContainer5Icon;
    this.roomContainer6 = roomContainer6;
    this.roomContainer6Icon = roomContainer6Icon;
    this.roomContainerIcon = roomContainerIcon;
    this.rowSkuSelection = rowSkuSelection;
  }

  /**
   * Covariant override of ViewBinding.getRoot. Code holding this class gets a ConstraintLayout
   * without casting, while code using the interface sees a View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls inflate with no parent, so the root gets no layout params from a container and
    // attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding the view by hand lets parent shape the root's layout
    // params without attaching it during inflation. The final result is the same tree either way.
    View root = inflater.inflate(R.layout.fragment_room, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path, with id still holding the value of that lookup.
    missingId: {
      id = R.id.actionBack;
      AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.actionBar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.actionBarGame;
      AppCompatImageView actionBarGame = ViewBindings.findChildViewById(rootView, id);
      if (actionBarGame == null) {
        break missingId;
      }

      id = R.id.adsMainContainers;
      LinearLayout adsMainContainers = ViewBindings.findChildViewById(rootView, id);
      if (adsMainContainers == null) {
        break missingId;
      }

      id = R.id.aiText;
      AppCompatTextView aiText = ViewBindings.findChildViewById(rootView, id);
      if (aiText == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.callButton;
      RelativeLayout callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      CardView layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layoutGame;
      RelativeLayout layoutGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutGame == null) {
        break missingId;
      }

      id = R.id.layoutScroll;
      ScrollView layoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutScroll == null) {
        break missingId;
      }

      id = R.id.layoutShimmer;
      ShimmerFrameLayout layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }

      id = R.id.liveRoom1;
      AppCompatTextView liveRoom1 = ViewBindings.findChildViewById(rootView, id);
      if (liveRoom1 == null) {
        break missingId;
      }

      id = R.id.liveRoom2;
      AppCompatTextView liveRoom2 = ViewBindings.findChildViewById(rootView, id);
      if (liveRoom2 == null) {
        break missingId;
      }

      id = R.id.liveRoom3;
      AppCompatTextView liveRoom3 = ViewBindings.findChildViewById(rootView, id);
      if (liveRoom3 == null) {
        break missingId;
      }

      id = R.id.liveRoom4;
      AppCompatTextView liveRoom4 = ViewBindings.findChildViewById(rootView, id);
      if (liveRoom4 == null) {
        break missingId;
      }

      id = R.id.liveRoom5;
      AppCompatTextView liveRoom5 = ViewBindings.findChildViewById(rootView, id);
      if (liveRoom5 == null) {
        break missingId;
      }

      id = R.id.liveRoom6;
      AppCompatTextView liveRoom6 = ViewBindings.findChildViewById(rootView, id);
      if (liveRoom6 == null) {
        break missingId;
      }

      id = R.id.roomContainer;
      RelativeLayout roomContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomContainer == null) {
        break missingId;
      }

      id = R.id.roomContainer2;
      RelativeLayout roomContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (roomContainer2 == null) {
        break missingId;
      }

      // Each numbered container is followed by its Icon id, for example roomContainer3 then
      // roomContainer3Icon. This follows from the alphabetical order, so a missing container is
      // reported before its icon.
      id = R.id.roomContainer2Icon;
      AppCompatImageView roomContainer2Icon = ViewBindings.findChildViewById(rootView, id);
      if (roomContainer2Icon == null) {
        break missingId;
      }

      id = R.id.roomContainer3;
      RelativeLayout roomContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (roomContainer3 == null) {
        break missingId;
      }

      id = R.id.roomContainer3Icon;
      AppCompatImageView roomContainer3Icon = ViewBindings.findChildViewById(rootView, id);
      if (roomContainer3Icon == null) {
        break missingId;
      }

      id = R.id.roomContainer4;
      RelativeLayout roomContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (roomContainer4 == null) {
        break missingId;
      }

      id = R.id.roomContainer4Icon;
      AppCompatImageView roomContainer4Icon = ViewBindings.findChildViewById(rootView, id);
      if (roomContainer4Icon == null) {
        break missingId;
      }

      id = R.id.roomContainer5;
      RelativeLayout roomContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (roomContainer5 == null) {
        break missingId;
      }

      id = R.id.roomContainer5Icon;
      AppCompatImageView roomContainer5Icon = ViewBindings.findChildViewById(rootView, id);
      if (roomContainer5Icon == null) {
        break missingId;
      }

      id = R.id.roomContainer6;
      RelativeLayout roomContainer6 = ViewBindings.findChildViewById(rootView, id);
      if (roomContainer6 == null) {
        break missingId;
      }

      id = R.id.roomContainer6Icon;
      AppCompatImageView roomContainer6Icon = ViewBindings.findChildViewById(rootView, id);
      if (roomContainer6Icon == null) {
        break missingId;
      }

      id = R.id.roomContainerIcon;
      AppCompatImageView roomContainerIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomContainerIcon == null) {
        break missingId;
      }

      // Final lookup. If only rowSkuSelection is missing, all twenty-nine earlier checks pass and
      // the message ends in id/rowSkuSelection.
      id = R.id.rowSkuSelection;
      View rowSkuSelection = ViewBindings.findChildViewById(rootView, id);
      if (rowSkuSelection == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a different root type throws
      // ClassCastException here after all thirty lookups have succeeded.
      return new FragmentRoomBinding((ConstraintLayout) rootView, actionBack, actionBar,
          actionBarGame, adsMainContainers, aiText, animationView, callButton, layoutCard,
          layoutGame, layoutScroll, layoutShimmer, liveRoom1, liveRoom2, liveRoom3, liveRoom4,
          liveRoom5, liveRoom6, roomContainer, roomContainer2, roomContainer2Icon, roomContainer3,
          roomContainer3Icon, roomContainer4, roomContainer4Icon, roomContainer5, roomContainer5Icon,
          roomContainer6, roomContainer6Icon, roomContainerIcon, rowSkuSelection);
    }
    // getResourceName gives package:type/entry, for example
    // com.ixrivan.randomvideocall:id/liveRoom3.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, not a resources exception, so callers that
    // want to catch a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
