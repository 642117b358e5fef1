/*
 * Binds the views of the ly_dialog_wincoin layout to typed final fields, so callers reach them
 * without doing their own lookups. Either inflate overload builds the layout and passes its root
 * to bind. bind looks up all eight required children by id and calls the private constructor only
 * after every lookup has succeeded. A missing child stops bind with a NullPointerException that
 * names its id, and a root that is not a RelativeLayout fails the cast when the binding is built.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

public final class LyDialogWincoinBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, whose return type is narrowed to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView adLabel;

    @NonNull
    public final ImageView ivVideo;

    @NonNull
    public final AppCompatTextView noThanks;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final AppCompatTextView txtSubTitle;

    @NonNull
    public final AppCompatTextView txtTitle;

    @NonNull
    public final AppCompatTextView txtWatchAndEarn;

    @NonNull
    public final LinearLayout watchAd;

    private LyDialogWincoinBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView adLabel,
            @NonNull ImageView ivVideo, @NonNull AppCompatTextView noThanks, @NonNull ProgressBar progress,
            @NonNull AppCompatTextView txtSubTitle, @NonNull AppCompatTextView txtTitle,
            @NonNull AppCompatTextView txtWatchAndEarn, @NonNull LinearLayout watchAd) {
        this.rootView = rootView;
        this.adLabel = adLabel;
        this.ivVideo = ivVideo;
        this.noThanks = noThanks;
        this.progress = progress;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
        this.txtWatchAndEarn = txtWatchAndEarn;
        this.watchAd = watchAd;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false); with no parent, the layout parameters declared on
     * the layout's root are not resolved against any container.
     */
    @NonNull
    public static LyDialogWincoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LyDialogWincoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here, so the returned view is the layout root itself; a given
        // parent only supplies layout parameters, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.ly_dialog_wincoin, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree that has already been inflated; children are looked up in field order, so
     * when several are missing only the first one is reported.
     */
    @NonNull
    public static LyDialogWincoinBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error below.
        int id;
        missingId: {
            id = R.id.adLabel;
            AppCompatTextView adLabel = ViewBindings.findChildViewById(rootView, id);
            if (adLabel == null) {
                break missingId;
            }

            id = R.id.ivVideo;
            ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.noThanks;
            AppCompatTextView noThanks = ViewBindings.findChildViewById(rootView, id);
            if (noThanks == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.txtSubTitle;
            AppCompatTextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSubTitle == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txtWatchAndEarn;
            AppCompatTextView txtWatchAndEarn = ViewBindings.findChildViewById(rootView, id);
            if (txtWatchAndEarn == null) {
                break missingId;
            }

            id = R.id.watchAd;
            LinearLayout watchAd = ViewBindings.findChildViewById(rootView, id);
            if (watchAd == null) {
                break missingId;
            }

            // The cast runs only after all eight lookups succeed, so a root of another type throws
            // ClassCastException here instead of the missing-id error.
            return new LyDialogWincoinBinding((RelativeLayout) rootView, adLabel, ivVideo, noThanks, progress,
                    txtSubTitle, txtTitle, txtWatchAndEarn, watchAd);
        }
        // id still holds the value set just before the failed lookup; getResourceName turns it
        // into its package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
