/*
 * Exposes the five required children of the ly_limitreached layout as typed final fields. Both
 * inflate overloads hand the inflated root to bind, which resolves noThanks, timer, txtSubTitle,
 * txtTimer and txtTitle in that order. The binding is built only once all five are found; the
 * first missing one raises a NullPointerException that carries its resource name, and the root
 * must be a RelativeLayout.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

public final class LyLimitreachedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView noThanks;

    @NonNull
    public final LinearLayout timer;

    @NonNull
    public final AppCompatTextView txtSubTitle;

    @NonNull
    public final AppCompatTextView txtTimer;

    @NonNull
    public final AppCompatTextView txtTitle;

    /**
     * Private, so bind is the only way in, which guarantees that every field holds a view that was
     * found.
     */
    private LyLimitreachedBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView noThanks,
            @NonNull LinearLayout timer, @NonNull AppCompatTextView txtSubTitle, @NonNull AppCompatTextView txtTimer,
            @NonNull AppCompatTextView txtTitle) {
        this.rootView = rootView;
        this.noThanks = noThanks;
        this.timer = timer;
        this.txtSubTitle = txtSubTitle;
        this.txtTimer = txtTimer;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the view comes back detached and without
     * layout parameters taken from a parent.
     */
    @NonNull
    public static LyLimitreachedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LyLimitreachedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the layout root is the return value even when a parent is
        // given; attaching, if requested, happens next.
        View root = inflater.inflate(R.layout.ly_limitreached, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if txtSubTitle is absent, the lookups for noThanks and timer succeed and id is left
     * at R.id.txtSubTitle, so the message names that id even if txtTimer is missing too.
     */
    @NonNull
    public static LyLimitreachedBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error below.
        int id;
        missingId: {
            id = R.id.noThanks;
            AppCompatTextView noThanks = ViewBindings.findChildViewById(rootView, id);
            if (noThanks == null) {
                break missingId;
            }

            id = R.id.timer;
            LinearLayout timer = ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
                break missingId;
            }

            id = R.id.txtSubTitle;
            AppCompatTextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSubTitle == null) {
                break missingId;
            }

            id = R.id.txtTimer;
            AppCompatTextView txtTimer = ViewBindings.findChildViewById(rootView, id);
            if (txtTimer == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after all five
            // lookups.
            return new LyLimitreachedBinding((RelativeLayout) rootView, noThanks, timer, txtSubTitle, txtTimer,
                    txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
