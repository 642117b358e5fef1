/*
 * Turns a row_block_list view tree into typed final fields for actionUnblock, logDateTime, logName
 * and logProfile. The inflate overloads inflate the layout and delegate to bind, which finds those
 * four children in that order. bind throws a NullPointerException with the resource name of the
 * first missing one, or else casts the root to RelativeLayout and builds the binding.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowBlockListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton actionUnblock;

    @NonNull
    public final AppCompatTextView logDateTime;

    @NonNull
    public final AppCompatTextView logName;

    /**
     * Typed as the CircleImageView widget, so the view under logProfile must be of that class or
     * the lookup's cast fails.
     */
    @NonNull
    public final CircleImageView logProfile;

    /**
     * Private; bind supplies views it has already checked against null.
     */
    private RowBlockListBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton actionUnblock,
            @NonNull AppCompatTextView logDateTime, @NonNull AppCompatTextView logName,
            @NonNull CircleImageView logProfile) {
        this.rootView = rootView;
        this.actionUnblock = actionUnblock;
        this.logDateTime = logDateTime;
        this.logName = logName;
        this.logProfile = logProfile;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowBlockListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent with attachToParent false gives a view that uses the parent's layout
     * parameters but has not yet been added to it.
     */
    @NonNull
    public static RowBlockListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_block_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so the binding wraps the same root whether or not it has
        // been added.
        return bind(root);
    }

    /**
     * Example: a root holding actionUnblock and logDateTime but no logName stops at the third
     * lookup, and the message names logName even if logProfile is missing as well.
     */
    @NonNull
    public static RowBlockListBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error below.
        int id;
        missingId: {
            id = R.id.actionUnblock;
            AppCompatButton actionUnblock = ViewBindings.findChildViewById(rootView, id);
            if (actionUnblock == null) {
                break missingId;
            }

            id = R.id.logDateTime;
            AppCompatTextView logDateTime = ViewBindings.findChildViewById(rootView, id);
            if (logDateTime == null) {
                break missingId;
            }

            id = R.id.logName;
            AppCompatTextView logName = ViewBindings.findChildViewById(rootView, id);
            if (logName == null) {
                break missingId;
            }

            id = R.id.logProfile;
            CircleImageView logProfile = ViewBindings.findChildViewById(rootView, id);
            if (logProfile == null) {
                break missingId;
            }

            // A root of any type other than RelativeLayout fails this cast with
            // ClassCastException.
            return new RowBlockListBinding((RelativeLayout) rootView, actionUnblock, logDateTime, logName,
                    logProfile);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
