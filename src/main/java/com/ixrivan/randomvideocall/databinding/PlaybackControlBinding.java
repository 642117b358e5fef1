/*
 * Binds the playback_control layout's children exo_duration, exo_pause, exo_play, exo_position,
 * exo_progress and layout_option to typed final fields under a RelativeLayout root. inflate builds
 * the tree and calls bind. bind finds the six children in order, throws a NullPointerException
 * naming the first one that is missing, and otherwise builds the binding. exoProgress is typed as
 * ExoPlayer's DefaultTimeBar, so the view under that id must be of that class.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivan.randomvideocall.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class PlaybackControlBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView exoDuration;

    /**
     * exoPause and exoPlay are separate buttons; both must exist in the layout for bind to
     * succeed.
     */
    @NonNull
    public final ImageButton exoPause;

    @NonNull
    public final ImageButton exoPlay;

    @NonNull
    public final TextView exoPosition;

    @NonNull
    public final DefaultTimeBar exoProgress;

    @NonNull
    public final LinearLayout layoutOption;

    /**
     * Reached only from bind, after all six views have been found.
     */
    private PlaybackControlBinding(@NonNull RelativeLayout rootView, @NonNull TextView exoDuration,
            @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
            @NonNull DefaultTimeBar exoProgress, @NonNull LinearLayout layoutOption) {
        this.rootView = rootView;
        this.exoDuration = exoDuration;
        this.exoPause = exoPause;
        this.exoPlay = exoPlay;
        this.exoPosition = exoPosition;
        this.exoProgress = exoProgress;
        this.layoutOption = layoutOption;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false), so the returned root has no parent.
     */
    @NonNull
    public static PlaybackControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaybackControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the root is returned; a given parent contributes only
        // layout parameters.
        View root = inflater.inflate(R.layout.playback_control, parent, false);
        // attachToParent set to true with a null parent fails here on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in field order: exo_duration first and layout_option last.
     */
    @NonNull
    public static PlaybackControlBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error below.
        int id;
        missingId: {
            id = R.id.exo_duration;
            TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
            if (exoDuration == null) {
                break missingId;
            }

            id = R.id.exo_pause;
            ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
            if (exoPause == null) {
                break missingId;
            }

            id = R.id.exo_play;
            ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
            if (exoPlay == null) {
                break missingId;
            }

            id = R.id.exo_position;
            TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
            if (exoPosition == null) {
                break missingId;
            }

            id = R.id.exo_progress;
            // findChildViewById is generic, so the assignment casts the found view; a view of
            // another class under this id throws ClassCastException instead of reaching the null
            // check.
            DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
            if (exoProgress == null) {
                break missingId;
            }

            id = R.id.layout_option;
            LinearLayout layoutOption = ViewBindings.findChildViewById(rootView, id);
            if (layoutOption == null) {
                break missingId;
            }

            // The RelativeLayout cast comes last, so it can fail only after all six lookups have
            // succeeded.
            return new PlaybackControlBinding((RelativeLayout) rootView, exoDuration, exoPause, exoPlay,
                    exoPosition, exoProgress, layoutOption);
        }
        // Turns the numeric id left by the failed lookup into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
