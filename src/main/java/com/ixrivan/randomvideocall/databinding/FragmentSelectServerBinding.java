/*
 * Wraps the select-server fragment's view tree and gives typed access to its root ConstraintLayout
 * and nine required child views. Callers get an instance from inflate, which inflates the layout
 * and passes the root to bind, or by calling bind on a root they inflated themselves. bind looks
 * up each child by id in a fixed order. It either builds the holder or throws, naming the first id
 * it could not find.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrivan.randomvideocall.R;

/**
 * Every field is final and set once by the private constructor, which only bind calls after all
 * lookups succeed, so no view field of an instance is ever null.
 */
public final class FragmentSelectServerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView actionBack;

    @NonNull
    public final RelativeLayout actionBar;

    @NonNull
    public final RelativeLayout adsContainer;

    @NonNull
    public final LinearLayout adsMainContainers;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final RelativeLayout layoutButtonAllG;

    @NonNull
    public final LinearLayout layoutEast;

    @NonNull
    public final LinearLayout layoutNorth;

    @NonNull
    public final LinearLayout layoutRandom;

    /**
     * Stores the references as given without checking them; its callers are responsible for
     * non-null values.
     */
    private FragmentSelectServerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView actionBack,
            @NonNull RelativeLayout actionBar, @NonNull RelativeLayout adsContainer,
            @NonNull LinearLayout adsMainContainers, @NonNull LottieAnimationView animationView,
            @NonNull RelativeLayout layoutButtonAllG, @NonNull LinearLayout layoutEast,
            @NonNull LinearLayout layoutNorth, @NonNull LinearLayout layoutRandom) {
        this.rootView = rootView;
        this.actionBack = actionBack;
        this.actionBar = actionBar;
        this.adsContainer = adsContainer;
        this.adsMainContainers = adsMainContainers;
        this.animationView = animationView;
        this.layoutButtonAllG = layoutButtonAllG;
        this.layoutEast = layoutEast;
        this.layoutNorth = layoutNorth;
        this.layoutRandom = layoutRandom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectServerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout params come from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach, because attaching would make it return the parent
        // instead of the layout's root. Passing the parent still lets the root's layout params be
        // built from it.
        View root = inflater.inflate(R.layout.fragment_select_server, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectServerBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; when a lookup fails the labelled block is left with it
        // still set, so the error names exactly the missing view.
        int id;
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

            id = R.id.adsContainer;
            RelativeLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
            if (adsContainer == null) {
                break missingId;
            }

            id = R.id.adsMainContainers;
            LinearLayout adsMainContainers = ViewBindings.findChildViewById(rootView, id);
            if (adsMainContainers == null) {
                break missingId;
            }

            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.layoutButtonAllG;
            RelativeLayout layoutButtonAllG = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtonAllG == null) {
                break missingId;
            }

            id = R.id.layoutEast;
            LinearLayout layoutEast = ViewBindings.findChildViewById(rootView, id);
            if (layoutEast == null) {
                break missingId;
            }

            id = R.id.layoutNorth;
            LinearLayout layoutNorth = ViewBindings.findChildViewById(rootView, id);
            if (layoutNorth == null) {
                break missingId;
            }

            id = R.id.layoutRandom;
            LinearLayout layoutRandom = ViewBindings.findChildViewById(rootView, id);
            if (layoutRandom == null) {
                break missingId;
            }

            // Assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here, after all lookups have passed.
            return new FragmentSelectServerBinding((ConstraintLayout) rootView, actionBack, actionBar,
                    adsContainer, adsMainContainers, animationView, layoutButtonAllG, layoutEast, layoutNorth,
                    layoutRandom);
        }
        // Reached only by a break. If actionBack and actionBar are found but adsContainer is not,
        // id still holds R.id.adsContainer and getResourceName turns it into the
        // package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
