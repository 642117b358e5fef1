/*
 * Maps the row_chat layout onto final fields for chatLayoutCre, chatName, chatProfile and
 * chatTitle, with a RelativeLayout root. inflate builds the layout and passes it to bind. bind
 * looks the four children up in that order and builds the binding only once all of them are
 * present. The first absent child causes a NullPointerException whose message includes its
 * resource name.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowChatBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout chatLayoutCre;

    @NonNull
    public final AppCompatTextView chatName;

    /**
     * The view under chatProfile must be a CircleImageView; a different class makes the assignment
     * in bind throw ClassCastException.
     */
    @NonNull
    public final CircleImageView chatProfile;

    @NonNull
    public final AppCompatTextView chatTitle;

    /**
     * bind is the sole caller and passes only views that are non-null.
     */
    private RowChatBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout chatLayoutCre,
            @NonNull AppCompatTextView chatName, @NonNull CircleImageView chatProfile,
            @NonNull AppCompatTextView chatTitle) {
        this.rootView = rootView;
        this.chatLayoutCre = chatLayoutCre;
        this.chatName = chatName;
        this.chatProfile = chatProfile;
        this.chatTitle = chatTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, so the caller must add the root itself.
     */
    @NonNull
    public static RowChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the layout root is returned and attaching is handled next.
        View root = inflater.inflate(R.layout.row_chat, parent, false);
        // A null parent with attachToParent true throws here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step sets id before its lookup, so whatever point the lookups stop at, id names the
     * view that was not found.
     */
    @NonNull
    public static RowChatBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error below.
        int id;
        missingId: {
            id = R.id.chatLayoutCre;
            LinearLayout chatLayoutCre = ViewBindings.findChildViewById(rootView, id);
            if (chatLayoutCre == null) {
                break missingId;
            }

            id = R.id.chatName;
            AppCompatTextView chatName = ViewBindings.findChildViewById(rootView, id);
            if (chatName == null) {
                break missingId;
            }

            id = R.id.chatProfile;
            CircleImageView chatProfile = ViewBindings.findChildViewById(rootView, id);
            if (chatProfile == null) {
                break missingId;
            }

            id = R.id.chatTitle;
            AppCompatTextView chatTitle = ViewBindings.findChildViewById(rootView, id);
            if (chatTitle == null) {
                break missingId;
            }

            // Casting here means a root that is not a RelativeLayout throws ClassCastException,
            // but only after all four children are found.
            return new RowChatBinding((RelativeLayout) rootView, chatLayoutCre, chatName, chatProfile,
                    chatTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
