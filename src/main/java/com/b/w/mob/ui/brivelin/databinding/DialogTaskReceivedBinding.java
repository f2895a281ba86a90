/*
 * Binds dialog_task_received: a LinearLayout root and its rewardText TextView. Either inflate
 * overload inflates the layout and then calls bind. bind finds rewardText by ID and throws before
 * constructing anything if it is absent.
 */
package com.b.w.mob.ui.brivelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/dialog_task_received.xml (no binding generator in this build). */
public final class DialogTaskReceivedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView rewardText;

    private DialogTaskReceivedBinding(@NonNull LinearLayout rootView, @NonNull TextView rewardText) {
        this.rootView = rootView;
        this.rewardText = rewardText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTaskReceivedBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout params from the XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTaskReceivedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only decides the type of layout params. If attachToParent is true and
        // there is no parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_task_received, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTaskReceivedBinding bind(@NonNull View rootView) {
        TextView rewardText = rootView.findViewById(R.id.rewardText);
        if (rewardText == null) {
            throw new NullPointerException("Missing required view with ID: rewardText");
        }
        // Throws ClassCastException here if rootView is not a LinearLayout, after the rewardText
        // check has already passed.
        return new DialogTaskReceivedBinding((LinearLayout) rootView, rewardText);
    }
}
