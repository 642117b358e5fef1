/*
 * Binds the views of the fragment_friends layout to typed public fields so callers can use them
 * without repeated id lookups. Callers get an instance either from inflate, which inflates the
 * layout and then hands its root to bind, or from bind directly with an already inflated root.
 * bind resolves each required child id in a fixed order and builds the instance only when every
 * lookup succeeds. Otherwise it throws with the resource name of the first missing id. Instances
 * hold only view references set once in the constructor.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

@SuppressWarnings("UnusedDeclaration")
public final class FragmentFriendsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is RelativeLayout because bind casts
   * the supplied root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView actionBack;

  @NonNull
  public final LinearLayout adViewFragment;

  @NonNull
  public final AppCompatButton btnSignUp;

  @NonNull
  public final LinearLayout layoutAdsContainerFragment;

  @NonNull
  public final RelativeLayout layoutGuest;

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final RelativeLayout layoutNotFoundFriends;

  @NonNull
  public final RelativeLayout layoutNotFoundRequest;

  @NonNull
  public final RelativeLayout mayRequest;

  @NonNull
  public final RelativeLayout myFriends;

  @NonNull
  public final ProgressBar progressFriends;

  @NonNull
  public final ProgressBar progressRequest;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final RecyclerView rcvListRequest;

  @NonNull
  public final AppCompatTextView textMyRequest;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView txtMyFriends;

  @NonNull
  public final AppCompatTextView txtProgressFriends;

  @NonNull
  public final AppCompatTextView txtProgressRequest;

  /**
   * Private, so bind is the only place instances are created, and every field is filled from a
   * lookup that has already been checked for null.
   */
  private FragmentFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView actionBack, @NonNull LinearLayout adViewFragment,
      @NonNull AppCompatButton btnSignUp, @NonNull LinearLayout layoutAdsContainerFragment,
      @NonNull RelativeLayout layoutGuest, @NonNull LinearLayout layoutList,
      @NonNull RelativeLayout layoutNotFoundFriends, @NonNull RelativeLayout layoutNotFoundRequest,
      @NonNull RelativeLayout mayRequest, @NonNull RelativeLayout myFriends,
      @NonNull ProgressBar progressFriends, @NonNull ProgressBar progressRequest,
      @NonNull RecyclerView rcvList, @NonNull RecyclerView rcvListRequest,
      @NonNull AppCompatTextView textMyRequest, @NonNull RelativeLayout toolbar,
      @NonNull AppCompatTextView txtMyFriends, @NonNull AppCompatTextView txtProgressFriends,
      @NonNull AppCompatTextView txtProgressRequest) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.adViewFragment = adViewFragment;
    this.btnSignUp = btnSignUp;
    this.layoutAdsContainerFragment = layoutAdsContainerFragment;
    this.layoutGuest = layoutGuest;
    this.layoutList = layoutList;
    this.layoutNotFoundFriends = layoutNotFoundFriends;
    this.layoutNotFoundRequest = layoutNotFoundRequest;
    this.mayRequest = mayRequest;
    this.myFriends = myFriends;
    this.progressFriends = progressFriends;
    this.progressRequest = progressRequest;
    this.rcvList = rcvList;
    this.rcvListRequest = rcvListRequest;
    this.textMyRequest = textMyRequest;
    this.toolbar = toolbar;
    this.txtMyFriends = txtMyFriends;
    this.txtProgressFriends = txtProgressFriends;
    this.txtProgressRequest = txtProgressRequest;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach. The layout's root layout params are therefore not resolved
   * against any container.
   */
  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches afterwards. That way bind receives the
    // layout's own root; inflating with attach set to true would return the parent instead. A true
    // attachToParent requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of a fragment_friends layout, inflated here or elsewhere. Each id is looked
   * up under rootView, and the root must be a RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentFriendsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, and id still holds
    // the id that was being tried when it did.
    missingId: {
      // The lookup order decides which id is reported. For example, if both btnSignUp and rcvList
      // are absent, the break happens at btnSignUp, and rcvList is never checked.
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

      id = R.id.btnSignUp;
      AppCompatButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.layoutAdsContainerFragment;
      LinearLayout layoutAdsContainerFragment = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsContainerFragment == null) {
        break missingId;
      }

      id = R.id.layoutGuest;
      RelativeLayout layoutGuest = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuest == null) {
        break missingId;
      }

      id = R.id.layoutList;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.layoutNotFoundFriends;
      RelativeLayout layoutNotFoundFriends = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotFoundFriends == null) {
        break missingId;
      }

      id = R.id.layoutNotFoundRequest;
      RelativeLayout layoutNotFoundRequest = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotFoundRequest == null) {
        break missingId;
      }

      id = R.id.mayRequest;
      RelativeLayout mayRequest = ViewBindings.findChildViewById(rootView, id);
      if (mayRequest == null) {
        break missingId;
      }

      id = R.id.myFriends;
      RelativeLayout myFriends = ViewBindings.findChildViewById(rootView, id);
      if (myFriends == null) {
        break missingId;
      }

      id = R.id.progressFriends;
      ProgressBar progressFriends = ViewBindings.findChildViewById(rootView, id);
      if (progressFriends == null) {
        break missingId;
      }

      id = R.id.progressRequest;
      ProgressBar progressRequest = ViewBindings.findChildViewById(rootView, id);
      if (progressRequest == null) {
        break missingId;
      }

      id = R.id.rcvList;
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.rcvListRequest;
      RecyclerView rcvListRequest = ViewBindings.findChildViewById(rootView, id);
      if (rcvListRequest == null) {
        break missingId;
      }

      id = R.id.textMyRequest;
      AppCompatTextView textMyRequest = ViewBindings.findChildViewById(rootView, id);
      if (textMyRequest == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtMyFriends;
      AppCompatTextView txtMyFriends = ViewBindings.findChildViewById(rootView, id);
      if (txtMyFriends == null) {
        break missingId;
      }

      id = R.id.txtProgressFriends;
      AppCompatTextView txtProgressFriends = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressFriends == null) {
        break missingId;
      }

      id = R.id.txtProgressRequest;
      AppCompatTextView txtProgressRequest = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressRequest == null) {
        break missingId;
      }

      // Reached only after all nineteen child lookups return non-null. A root of another class
      // passes every lookup but then fails here with a ClassCastException.
      return new FragmentFriendsBinding((RelativeLayout) rootView, actionBack, adViewFragment,
          btnSignUp, layoutAdsContainerFragment, layoutGuest, layoutList, layoutNotFoundFriends,
          layoutNotFoundRequest, mayRequest, myFriends, progressFriends, progressRequest, rcvList,
          rcvListRequest, textMyRequest, toolbar, txtMyFriends, txtProgressFriends,
          txtProgressRequest);
    }
    // Reached only through a break, so id is the first missing view. getResourceName turns it into
    // a readable name, such as the package-qualified name for R.id.toolbar, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast means a caller never receives a binding whose non-null fields are actually
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
