/*
 * Gives typed access to the views of the native_start_app layout. Nine children are found by id,
 * and the root LinearLayout is exposed too. inflate builds the tree and passes its root to bind,
 * which resolves the children in order, stops at the first missing one with a NullPointerException
 * naming it, and otherwise calls the private constructor. The root is held twice, privately as
 * rootView for getRoot and publicly as layoutAdd, so both names refer to the same LinearLayout.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

public final class NativeStartAppBinding implements ViewBinding {
    /**
     * Same instance as layoutAdd.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView adAdvertiser;

    @NonNull
    public final AppCompatImageView adAppIcon;

    @NonNull
    public final AppCompatTextView adBody;

    @NonNull
    public final AppCompatTextView adCallToAction;

    @NonNull
    public final AppCompatTextView adHeadline;

    @NonNull
    public final AppCompatImageView adImage;

    @NonNull
    public final AppCompatImageView adImageBg;

    @NonNull
    public final RatingBar adStars;

    /**
     * Not looked up by id; bind assigns the root view itself, so changes made through this field
     * affect the whole layout.
     */
    @NonNull
    public final LinearLayout layoutAdd;

    @NonNull
    public final RelativeLayout layoutIcon;

    /**
     * bind passes the same object for rootView and layoutAdd.
     */
    private NativeStartAppBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView adAdvertiser,
            @NonNull AppCompatImageView adAppIcon, @NonNull AppCompatTextView adBody,
            @NonNull AppCompatTextView adCallToAction, @NonNull AppCompatTextView adHeadline,
            @NonNull AppCompatImageView adImage, @NonNull AppCompatImageView adImageBg,
            @NonNull RatingBar adStars, @NonNull LinearLayout layoutAdd, @NonNull RelativeLayout layoutIcon) {
        this.rootView = rootView;
        this.adAdvertiser = adAdvertiser;
        this.adAppIcon = adAppIcon;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adImage = adImage;
        this.adImageBg = adImageBg;
        this.adStars = adStars;
        this.layoutAdd = layoutAdd;
        this.layoutIcon = layoutIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false); the result is not attached to anything.
     */
    @NonNull
    public static NativeStartAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeStartAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so inflate returns the LinearLayout root rather than the
        // parent.
        View root = inflater.inflate(R.layout.native_start_app, parent, false);
        // Needs a non-null parent when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById searches only below the view it is given and never matches that view
     * itself, which is why the root is taken directly for layoutAdd instead of by id.
     */
    @NonNull
    public static NativeStartAppBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error below.
        int id;
        missingId: {
            // Resource ids use underscores, and each maps to the camel-case field with the same
            // words; for example, ad_app_icon fills adAppIcon.
            id = R.id.ad_advertiser;
            AppCompatTextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
            if (adAdvertiser == null) {
                break missingId;
            }

            id = R.id.ad_app_icon;
            AppCompatImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (adAppIcon == null) {
                break missingId;
            }

            id = R.id.ad_body;
            AppCompatTextView adBody = ViewBindings.findChildViewById(rootView, id);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            AppCompatTextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            AppCompatTextView adHeadline = ViewBindings.findChildViewById(rootView, id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_image;
            AppCompatImageView adImage = ViewBindings.findChildViewById(rootView, id);
            if (adImage == null) {
                break missingId;
            }

            id = R.id.ad_image_bg;
            AppCompatImageView adImageBg = ViewBindings.findChildViewById(rootView, id);
            if (adImageBg == null) {
                break missingId;
            }

            id = R.id.ad_stars;
            RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
            if (adStars == null) {
                break missingId;
            }

            // This cast runs before layoutIcon is looked up, so a root that is not a LinearLayout
            // throws ClassCastException even when layoutIcon is also missing.
            LinearLayout layoutAdd = (LinearLayout) rootView;

            id = R.id.layoutIcon;
            RelativeLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
            if (layoutIcon == null) {
                break missingId;
            }

            // The root goes in twice, first as rootView and again as layoutAdd.
            return new NativeStartAppBinding((LinearLayout) rootView, adAdvertiser, adAppIcon, adBody,
                    adCallToAction, adHeadline, adImage, adImageBg, adStars, layoutAdd, layoutIcon);
        }
        // id names the lookup that failed; the cast of layoutAdd leaves it unchanged, so the
        // message still matches the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
