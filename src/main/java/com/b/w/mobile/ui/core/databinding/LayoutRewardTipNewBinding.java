/*
 * Binds the reward tip layout by its root alone. inflate creates the tree from the layout
 * resource, optionally adds it to the parent, and passes it to bind. bind wraps the root after a
 * LinearLayout cast and resolves no child views.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/layout_reward_tip_new (no binding generator in this build). */
public final class LayoutRewardTipNewBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    private LayoutRewardTipNewBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRewardTipNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRewardTipNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the tip root; the parent, if present, only supplies
        // layout params.
        View root = inflater.inflate(R.layout.layout_reward_tip_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRewardTipNewBinding bind(@NonNull View rootView) {
        // The cast throws a ClassCastException if the layout's root is not a LinearLayout.
        return new LayoutRewardTipNewBinding((android.widget.LinearLayout) rootView);
    }
}
