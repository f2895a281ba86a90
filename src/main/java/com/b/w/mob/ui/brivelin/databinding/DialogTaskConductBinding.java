/*
 * Binds dialog_task_conduct: a FrameLayout root with one TextView, messageView. inflate inflates
 * the layout and passes it to bind, which fails unless messageView is found, so the field is set
 * on every instance.
 */
package com.b.w.mob.ui.brivelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/dialog_task_conduct.xml (no binding generator in this build). */
public final class DialogTaskConductBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView messageView;

    private DialogTaskConductBinding(@NonNull FrameLayout rootView, @NonNull TextView messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTaskConductBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout params from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTaskConductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false. A requested attach is done by addView, which throws
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.dialog_task_conduct, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTaskConductBinding bind(@NonNull View rootView) {
        // findViewById searches rootView and its descendants. A view of another class under this
        // ID throws ClassCastException here.
        TextView messageView = rootView.findViewById(R.id.messageView);
        if (messageView == null) {
            throw new NullPointerException("Missing required view with ID: messageView");
        }
        // rootView itself must be a FrameLayout for this cast to succeed.
        return new DialogTaskConductBinding((FrameLayout) rootView, messageView);
    }
}
