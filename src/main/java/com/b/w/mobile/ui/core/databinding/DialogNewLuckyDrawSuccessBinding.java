/*
 * Binds the dialog_new_lucky_draw_success layout: seven children, namely three TextViews, two
 * ImageViews, a FrameLayout and one plain View, under a LinearLayout root. Inflation feeds the
 * root to bind, which casts it and builds the binding. The constructor looks up each child by id
 * once, so later changes to the tree do not update the fields.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_new_lucky_draw_success (no binding generator in this build). */
public final class DialogNewLuckyDrawSuccessBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView tvAmount;
    @NonNull
    public final android.widget.TextView btnConfirm;
    /**
     * Typed as plain View, so this id may name a view of any class; callers needing more than View
     * methods must cast.
     */
    @NonNull
    public final android.view.View layoutContent;
    @NonNull
    public final android.widget.TextView btnClose;
    @NonNull
    public final android.widget.ImageView ivTitle;
    @NonNull
    public final android.widget.ImageView ivTip;
    @NonNull
    public final android.widget.FrameLayout adContainer;

    private DialogNewLuckyDrawSuccessBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.tvAmount = rootView.findViewById(R.id.tvAmount);
        this.btnConfirm = rootView.findViewById(R.id.btnConfirm);
        this.layoutContent = rootView.findViewById(R.id.layoutContent);
        this.btnClose = rootView.findViewById(R.id.btnClose);
        this.ivTitle = rootView.findViewById(R.id.ivTitle);
        this.ivTip = rootView.findViewById(R.id.ivTip);
        this.adContainer = rootView.findViewById(R.id.adContainer);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewLuckyDrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment, so the root gets no
        // parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewLuckyDrawSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_new_lucky_draw_success, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewLuckyDrawSuccessBinding bind(@NonNull View rootView) {
        return new DialogNewLuckyDrawSuccessBinding((android.widget.LinearLayout) rootView);
    }
}
