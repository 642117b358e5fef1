/*
 * Gives callers typed, final references to the views of the item_stream layout, so they need no
 * per-view lookups. Either inflate overload creates the view tree and hands it to bind. bind
 * resolves each required child by id in a fixed order and only then calls the private constructor,
 * so every instance holds all nine child views and none is null. A root that is not a
 * RelativeLayout, or a missing id, makes bind throw instead of returning a partly filled object.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemStreamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView icCoin;

  @NonNull
  public final ImageView icLock;

  @NonNull
  public final RoundedImageView icProfile;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView1Blur;

  @NonNull
  public final AppCompatTextView txtCoinsContent;

  @NonNull
  public final AppCompatTextView txtLiveStatus;

  @NonNull
  public final AppCompatTextView txtName;

  /**
   * Private, so the only way to build an instance is bind, which has already null-checked every
   * argument; the body only stores references.
   */
  private ItemStreamBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout header,
      @NonNull ImageView icCoin, @NonNull ImageView icLock, @NonNull RoundedImageView icProfile,
      @NonNull ImageView imageView1, @NonNull ImageView imageView1Blur,
      @NonNull AppCompatTextView txtCoinsContent, @NonNull AppCompatTextView txtLiveStatus,
      @NonNull AppCompatTextView txtName) {
    this.rootView = rootView;
    this.header = header;
    this.icCoin = icCoin;
    this.icLock = icLock;
    this.icProfile = icProfile;
    this.imageView1 = imageView1;
    this.imageView1Blur = imageView1Blur;
    this.txtCoinsContent = txtCoinsContent;
    this.txtLiveStatus = txtLiveStatus;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root gets no layout params from a parent and
    // the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. With a parent, LayoutInflater still
    // builds matching layout params, and it returns the inflated layout's own root rather than the
    // parent. bind needs that root, so it can find the children and cast the root.
    View root = inflater.inflate(R.layout.item_stream, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null for this add to run.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStreamBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each break leaves id set to the lookup that just failed. For example, if header is found but
    // icCoin is not, id stays R.id.icCoin and icLock and the later ids are never tried.
    missingId: {
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icCoin;
      ImageView icCoin = ViewBindings.findChildViewById(rootView, id);
      if (icCoin == null) {
        break missingId;
      }

      id = R.id.icLock;
      ImageView icLock = ViewBindings.findChildViewById(rootView, id);
      if (icLock == null) {
        break missingId;
      }

      id = R.id.icProfile;
      RoundedImageView icProfile = ViewBindings.findChildViewById(rootView, id);
      if (icProfile == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView1Blur;
      ImageView imageView1Blur = ViewBindings.findChildViewById(rootView, id);
      if (imageView1Blur == null) {
        break missingId;
      }

      id = R.id.txtCoinsContent;
      AppCompatTextView txtCoinsContent = ViewBindings.findChildViewById(rootView, id);
      if (txtCoinsContent == null) {
        break missingId;
      }

      id = R.id.txtLiveStatus;
      AppCompatTextView txtLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveStatus == null) {
        break missingId;
      }

      id = R.id.txtName;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the layout's root element
      // to be a RelativeLayout and throws ClassCastException otherwise.
      return new ItemStreamBinding((RelativeLayout) rootView, header, icCoin, icLock, icProfile,
          imageView1, imageView1Blur, txtCoinsContent, txtLiveStatus, txtName);
    }
    // Converts the numeric id left by the break into its resource name, so the exception names the
    // absent view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
