/*
 * Binds the twenty-six child views of the fragment_profile layout to public typed fields under a
 * RelativeLayout root. The fields include action rows, icons, two buttons, two edit texts, a
 * circular photo view, a progress bar, a scroll view and two ad containers. Both inflate overloads
 * inflate the layout and pass its root to bind, which checks each id in turn and throws on the
 * first one not found. Only when every lookup succeeds does the private constructor run, so every
 * public field of a returned binding refers to a real view. The class keeps references only and
 * holds no state of its own.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView actionBack;

  @NonNull
  public final RelativeLayout actionBlockList;

  @NonNull
  public final RelativeLayout actionDeleteProfile;

  @NonNull
  public final RelativeLayout actionLogout;

  @NonNull
  public final AppCompatImageView actionProfileChange;

  @NonNull
  public final RelativeLayout actionRateUs;

  @NonNull
  public final RelativeLayout actionShare;

  @NonNull
  public final LinearLayout adViewFragment;

  @NonNull
  public final AppCompatImageView blockListIcon;

  @NonNull
  public final AppCompatButton btnSignUp;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final CircleImageView callUserPhoto;

  @NonNull
  public final AppCompatImageView genderIcon;

  @NonNull
  public final AppCompatImageView iconRateUs;

  @NonNull
  public final AppCompatImageView imgDeleteProfile;

  @NonNull
  public final AppCompatImageView inviteIcon;

  @NonNull
  public final AppCompatImageView inviteLogout;

  @NonNull
  public final LinearLayout layoutAdsContainerFragment;

  @NonNull
  public final RelativeLayout layoutGuest;

  @NonNull
  public final ProgressBar profileProgress;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatEditText txtGender;

  @NonNull
  public final AppCompatEditText txtUserName;

  @NonNull
  public final AppCompatImageView userIcon;

  @NonNull
  public final RelativeLayout userNameLayout;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after all
   * twenty-six lookups have returned a view; arguments follow the same order as the field list.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView actionBack, @NonNull RelativeLayout actionBlockList,
      @NonNull RelativeLayout actionDeleteProfile, @NonNull RelativeLayout actionLogout,
      @NonNull AppCompatImageView actionProfileChange, @NonNull RelativeLayout actionRateUs,
      @NonNull RelativeLayout actionShare, @NonNull LinearLayout adViewFragment,
      @NonNull AppCompatImageView blockListIcon, @NonNull AppCompatButton btnSignUp,
      @NonNull AppCompatButton btnUpdate, @NonNull CircleImageView callUserPhoto,
      @NonNull AppCompatImageView genderIcon, @NonNull AppCompatImageView iconRateUs,
      @NonNull AppCompatImageView imgDeleteProfile, @NonNull AppCompatImageView inviteIcon,
      @NonNull AppCompatImageView inviteLogout, @NonNull LinearLayout layoutAdsContainerFragment,
      @NonNull RelativeLayout layoutGuest, @NonNull ProgressBar profileProgress,
      @NonNull ScrollView scrollView, @NonNull RelativeLayout toolbar,
      @NonNull AppCompatEditText txtGender, @NonNull AppCompatEditText txtUserName,
      @NonNull AppCompatImageView userIcon, @NonNull RelativeLayout userNameLayout) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionBlockList = actionBlockList;
    this.actionDeleteProfile = actionDeleteProfile;
    this.actionLogout = actionLogout;
    this.actionProfileChange = actionProfileChange;
    this.actionRateUs = actionRateUs;
    this.actionShare = actionShare;
    this.adViewFragment = adViewFragment;
    this.blockListIcon = blockListIcon;
    this.btnSignUp = btnSignUp;
    this.btnUpdate = btnUpdate;
    this.callUserPhoto = callUserPhoto;
    this.genderIcon = genderIcon;
    this.iconRateUs = iconRateUs;
    this.imgDeleteProfile = imgDeleteProfile;
    this.inviteIcon = inviteIcon;
    this.inviteLogout = inviteLogout;
    this.layoutAdsContainerFragment = layoutAdsContainerFragment;
    this.layoutGuest = layoutGuest;
    this.profileProgress = profileProgress;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.txtGender = txtGender;
    this.txtUserName = txtUserName;
    this.userIcon = userIcon;
    this.userNameLayout = userNameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater uses the parent only for layout params and returns the layout root
    // itself, which bind needs; attaching then happens through addView, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, which decides which id is reported when more than one
      // view is missing.
      id = R.id.action_back;
      AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_blockList;
      RelativeLayout actionBlockList = ViewBindings.findChildViewById(rootView, id);
      if (actionBlockList == null) {
        break missingId;
      }

      id = R.id.actionDeleteProfile;
      RelativeLayout actionDeleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (actionDeleteProfile == null) {
        break missingId;
      }

      id = R.id.action_logout;
      RelativeLayout actionLogout = ViewBindings.findChildViewById(rootView, id);
      if (actionLogout == null) {
        break missingId;
      }

      id = R.id.action_profile_change;
      AppCompatImageView actionProfileChange = ViewBindings.findChildViewById(rootView, id);
      if (actionProfileChange == null) {
        break missingId;
      }

      id = R.id.action_rate_us;
      RelativeLayout actionRateUs = ViewBindings.findChildViewById(rootView, id);
      if (actionRateUs == null) {
        break missingId;
      }

      id = R.id.action_share;
      RelativeLayout actionShare = ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.adViewFragment;
      LinearLayout adViewFragment = ViewBindings.findChildViewById(rootView, id);
      if (adViewFragment == null) {
        break missingId;
      }

      id = R.id.blockListIcon;
      AppCompatImageView blockListIcon = ViewBindings.findChildViewById(rootView, id);
      if (blockListIcon == null) {
        break missingId;
      }

      id = R.id.btn_sign_up;
      AppCompatButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.btn_update;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.call_user_photo;
      CircleImageView callUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (callUserPhoto == null) {
        break missingId;
      }

      id = R.id.genderIcon;
      AppCompatImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.iconRateUs;
      AppCompatImageView iconRateUs = ViewBindings.findChildViewById(rootView, id);
      if (iconRateUs == null) {
        break missingId;
      }

      id = R.id.imgDeleteProfile;
      AppCompatImageView imgDeleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgDeleteProfile == null) {
        break missingId;
      }

      id = R.id.inviteIcon;
      AppCompatImageView inviteIcon = ViewBindings.findChildViewById(rootView, id);
      if (inviteIcon == null) {
        break missingId;
      }

      id = R.id.inviteLogout;
      AppCompatImageView inviteLogout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLogout == null) {
        break missingId;
      }

      id = R.id.layout_ads_container_fragment;
      LinearLayout layoutAdsContainerFragment = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsContainerFragment == null) {
        break missingId;
      }

      id = R.id.layout_guest;
      RelativeLayout layoutGuest = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuest == null) {
        break missingId;
      }

      id = R.id.profileProgress;
      ProgressBar profileProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileProgress == null) {
        break missingId;
      }

      // The id here is a constant from com.bytedance.R, so the layout must hold a view whose id
      // equals that value for this lookup to succeed.
      id = com.bytedance.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtGender;
      AppCompatEditText txtGender = ViewBindings.findChildViewById(rootView, id);
      if (txtGender == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      AppCompatEditText txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.userIcon;
      AppCompatImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userNameLayout;
      RelativeLayout userNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; a different root type throws
      // ClassCastException at this point.
      return new FragmentProfileBinding((RelativeLayout) rootView, actionBack, actionBlockList,
          actionDeleteProfile, actionLogout, actionProfileChange, actionRateUs, actionShare,
          adViewFragment, blockListIcon, btnSignUp, btnUpdate, callUserPhoto, genderIcon,
          iconRateUs, imgDeleteProfile, inviteIcon, inviteLogout, layoutAdsContainerFragment,
          layoutGuest, profileProgress, scrollView, toolbar, txtGender, txtUserName, userIcon,
          userNameLayout);
    }
    // id still holds the lookup that failed; for example, if toolbar is absent but every earlier
    // view is present, the message ends with toolbar's name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
