/*
 * Binds the activity_simple_chat layout: a ConstraintLayout root with a back ImageView, a title
 * TextView and a RecyclerView. Both inflate overloads create the tree and pass it to bind. bind
 * looks up each view by ID in that order and throws a NullPointerException naming the first ID not
 * found. Otherwise, the binding holds the three views for the caller to wire up.
 */
package com.b.w.mobile.ui.gchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.b.w.mobile.ui.gchat.R;

/** Hand-written view binding for layout/activity_simple_chat.xml (no binding generator in this build). */
public final class ActivitySimpleChatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivitySimpleChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySimpleChatBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot derive layout params from one, so the root keeps
        // only what its own XML declares. This suits a root that is installed on its own rather
        // than inside a given parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySimpleChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_simple_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySimpleChatBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block skips the constructor, leaving id as the ID whose lookup came
        // back null. getResourceName then turns it into a readable name of the form
        // package:id/title_view for the message.
        missingId: {
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new ActivitySimpleChatBinding((ConstraintLayout) rootView, backButton, titleView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
