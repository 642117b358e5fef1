/*
 * Binds the streaming screen's layout to typed view references. inflate builds the tree from
 * R.layout.activity_streaming and hands the root to bind. bind looks up the header, both icons,
 * the list and the coin text by ID, then either returns a binding that holds all five or throws a
 * NullPointerException naming the first one not found. Callers show getRoot as the content and
 * reach each child through the public final fields, which are set once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

public final class ActivityStreamingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts it to RelativeLayout, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView icCoin;

  @NonNull
  public final ImageView icImageBack;

  @NonNull
  public final RecyclerView rvLiveStream;

  @NonNull
  public final AppCompatTextView txtCoins;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the fields is ever
   * null.
   */
  private ActivityStreamingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout header, @NonNull ImageView icCoin, @NonNull ImageView icImageBack,
      @NonNull RecyclerView rvLiveStream, @NonNull AppCompatTextView txtCoins) {
    this.rootView = rootView;
    this.header = header;
    this.icCoin = icCoin;
    this.icImageBack = icImageBack;
    this.rvLiveStream = rvLiveStream;
    this.txtCoins = txtCoins;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root's layout parameters; attaching
    // is done by hand just after, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreamingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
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

      id = R.id.icImageBack;
      ImageView icImageBack = ViewBindings.findChildViewById(rootView, id);
      if (icImageBack == null) {
        break missingId;
      }

      id = R.id.rvLiveStream;
      RecyclerView rvLiveStream = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveStream == null) {
        break missingId;
      }

      id = R.id.txtCoins;
      AppCompatTextView txtCoins = ViewBindings.findChildViewById(rootView, id);
      if (txtCoins == null) {
        break missingId;
      }

      return new ActivityStreamingBinding((RelativeLayout) rootView, header, icCoin, icImageBack,
          rvLiveStream, txtCoins);
    }
    // id still holds the lookup that failed: a layout without txtCoins, for example, reports that
    // ID's full resource name even though the four earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
