/*
 * Binds the novice reward tip layout by its root alone. inflate builds the tree from the layout
 * resource, attaches it to the parent only on request, and passes the root to bind. bind wraps the
 * root after casting it to LinearLayout and looks up no child views.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/layout_novice_reward_tip_new (no binding generator in this build). */
public final class LayoutNoviceRewardTipNewBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    private LayoutNoviceRewardTipNewBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNoviceRewardTipNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNoviceRewardTipNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that this call returns the tip's own root; a true flag with a null
        // parent throws in addView.
        View root = inflater.inflate(R.layout.layout_novice_reward_tip_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNoviceRewardTipNewBinding bind(@NonNull View rootView) {
        // A root of any type other than LinearLayout throws a ClassCastException here.
        return new LayoutNoviceRewardTipNewBinding((android.widget.LinearLayout) rootView);
    }
}
