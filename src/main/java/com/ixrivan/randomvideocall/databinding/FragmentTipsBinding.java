/*
 * Binds the tips fragment layout, giving typed access to its ConstraintLayout root and nine
 * required children, including a Shimmer container, a ScrollView and a nested ConstraintLayout top
 * bar. inflate inflates detached and passes the root to bind. bind resolves the children by id in
 * order and stops at the first one missing, throwing with that id's resource name. Otherwise it
 * returns a holder whose final fields stay fixed for its lifetime.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrivan.randomvideocall.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Only bind can construct this holder, and only after every lookup has produced a non-null view.
 */
public final class FragmentTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView actionBack;

    @NonNull
    public final LinearLayout adsContainers;

    @NonNull
    public final AppCompatTextView aiText;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final RelativeLayout callButton;

    @NonNull
    public final ShimmerFrameLayout layoutShimmer;

    /**
     * Typed as plain View, so bind accepts any view class under this id and callers get no
     * narrower type.
     */
    @NonNull
    public final View rowSkuSelection;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ConstraintLayout topBarTips;

    /**
     * Stores references unchecked; it is reachable only from bind, which has already rejected
     * nulls.
     */
    private FragmentTipsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView actionBack,
            @NonNull LinearLayout adsContainers, @NonNull AppCompatTextView aiText,
            @NonNull LottieAnimationView animationView, @NonNull RelativeLayout callButton,
            @NonNull ShimmerFrameLayout layoutShimmer, @NonNull View rowSkuSelection,
            @NonNull ScrollView scrollView, @NonNull ConstraintLayout topBarTips) {
        this.rootView = rootView;
        this.actionBack = actionBack;
        this.adsContainers = adsContainers;
        this.aiText = aiText;
        this.animationView = animationView;
        this.callButton = callButton;
        this.layoutShimmer = layoutShimmer;
        this.rowSkuSelection = rowSkuSelection;
        this.scrollView = scrollView;
        this.topBarTips = topBarTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null parent with no attaching, so no container layout params are
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation keeps the returned view as the layout root; attaching is handled
        // separately on request.
        View root = inflater.inflate(R.layout.fragment_tips, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTipsBinding bind(@NonNull View rootView) {
        // Last id tried; after a break it names the view the layout lacks.
        int id;
        missingId: {
            id = R.id.actionBack;
            AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
            if (actionBack == null) {
                break missingId;
            }

            id = R.id.adsContainers;
            LinearLayout adsContainers = ViewBindings.findChildViewById(rootView, id);
            if (adsContainers == null) {
                break missingId;
            }

            id = R.id.aiText;
            AppCompatTextView aiText = ViewBindings.findChildViewById(rootView, id);
            if (aiText == null) {
                break missingId;
            }

            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.callButton;
            RelativeLayout callButton = ViewBindings.findChildViewById(rootView, id);
            if (callButton == null) {
                break missingId;
            }

            id = R.id.layoutShimmer;
            ShimmerFrameLayout layoutShimmer = ViewBindings.findChildViewById(rootView, id);
            if (layoutShimmer == null) {
                break missingId;
            }

            id = R.id.rowSkuSelection;
            View rowSkuSelection = ViewBindings.findChildViewById(rootView, id);
            if (rowSkuSelection == null) {
                break missingId;
            }

            // This id comes from the com.bytedance R class rather than the app's own R, and the
            // lookup uses whatever integer value that class holds.
            id = com.bytedance.R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.topBarTips;
            ConstraintLayout topBarTips = ViewBindings.findChildViewById(rootView, id);
            if (topBarTips == null) {
                break missingId;
            }

            // Both the root and topBarTips are ConstraintLayouts; the cast applies only to the
            // root passed in, and it throws ClassCastException for any other root type.
            return new FragmentTipsBinding((ConstraintLayout) rootView, actionBack, adsContainers, aiText,
                    animationView, callButton, layoutShimmer, rowSkuSelection, scrollView, topBarTips);
        }
        // Reached only through a break: if actionBack is found but adsContainers is not, id is
        // R.id.adsContainers and the message carries its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
