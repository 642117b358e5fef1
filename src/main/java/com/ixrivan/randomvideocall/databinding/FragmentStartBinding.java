/*
 * Binds the start fragment layout: a ConstraintLayout root plus nine required children, among them
 * three AppCompatButtons and a Lottie animation view. inflate inflates the layout detached and
 * hands the root to bind. bind resolves each child by id in declaration order and either returns a
 * holder with final public fields or throws NullPointerException naming the first missing id.
 * Callers reach the root through getRoot and the children through the fields.
 */
package com.ixrivan.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrivan.randomvideocall.R;

/**
 * Only bind constructs instances, so every public field of an existing instance points at a view
 * found in the bound tree.
 */
public final class FragmentStartBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton actionPlayGame;

    @NonNull
    public final AppCompatButton actionRateUs;

    @NonNull
    public final AppCompatButton actionStart;

    @NonNull
    public final LinearLayout adViewStart;

    @NonNull
    public final LinearLayout adsContainers;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final RelativeLayout fragmentContainerStart;

    @NonNull
    public final RelativeLayout layoutStartAds;

    @NonNull
    public final RelativeLayout layoutUserValidation;

    /**
     * Copies the references without checks; bind has already rejected any null lookup before
     * calling it.
     */
    private FragmentStartBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton actionPlayGame,
            @NonNull AppCompatButton actionRateUs, @NonNull AppCompatButton actionStart,
            @NonNull LinearLayout adViewStart, @NonNull LinearLayout adsContainers,
            @NonNull LottieAnimationView animationView,
            @NonNull RelativeLayout fragmentContainerStart,
            @NonNull RelativeLayout layoutStartAds,
            @NonNull RelativeLayout layoutUserValidation) {
        this.rootView = rootView;
        this.actionPlayGame = actionPlayGame;
        this.actionRateUs = actionRateUs;
        this.actionStart = actionStart;
        this.adViewStart = adViewStart;
        this.adsContainers = adsContainers;
        this.animationView = animationView;
        this.fragmentContainerStart = fragmentContainerStart;
        this.layoutStartAds = layoutStartAds;
        this.layoutUserValidation = layoutUserValidation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching; the root's layout params are not
        // derived from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated detached, so the returned view is the layout root that bind expects;
        // attaching, when asked for, happens next.
        View root = inflater.inflate(R.layout.fragment_start, parent, false);
        // Needs a non-null parent when true; a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStartBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, when one fails, the id left here identifies the view
        // that was missing.
        int id;
        missingId: {
            id = R.id.actionPlayGame;
            // Assigning to a typed local casts the generic result, so a view of the wrong class
            // under this id throws ClassCastException here instead of yielding null.
            AppCompatButton actionPlayGame = ViewBindings.findChildViewById(rootView, id);
            if (actionPlayGame == null) {
                break missingId;
            }

            id = R.id.actionRateUs;
            AppCompatButton actionRateUs = ViewBindings.findChildViewById(rootView, id);
            if (actionRateUs == null) {
                break missingId;
            }

            id = R.id.actionStart;
            AppCompatButton actionStart = ViewBindings.findChildViewById(rootView, id);
            if (actionStart == null) {
                break missingId;
            }

            id = R.id.adViewStart;
            LinearLayout adViewStart = ViewBindings.findChildViewById(rootView, id);
            if (adViewStart == null) {
                break missingId;
            }

            id = R.id.adsContainers;
            LinearLayout adsContainers = ViewBindings.findChildViewById(rootView, id);
            if (adsContainers == null) {
                break missingId;
            }

            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.fragmentContainerStart;
            RelativeLayout fragmentContainerStart = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerStart == null) {
                break missingId;
            }

            id = R.id.layoutStartAds;
            RelativeLayout layoutStartAds = ViewBindings.findChildViewById(rootView, id);
            if (layoutStartAds == null) {
                break missingId;
            }

            id = R.id.layoutUserValidation;
            RelativeLayout layoutUserValidation = ViewBindings.findChildViewById(rootView, id);
            if (layoutUserValidation == null) {
                break missingId;
            }

            // Requires the bound root itself to be a ConstraintLayout; any other root type fails
            // this cast after all nine lookups succeed.
            return new FragmentStartBinding((ConstraintLayout) rootView, actionPlayGame, actionRateUs,
                    actionStart, adViewStart, adsContainers, animationView, fragmentContainerStart,
                    layoutStartAds, layoutUserValidation);
        }
        // Runs only after a break: if actionPlayGame is found but actionRateUs is not, id is
        // R.id.actionRateUs and the message ends with its package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
