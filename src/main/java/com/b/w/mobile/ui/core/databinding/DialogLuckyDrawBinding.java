/*
 * Gives typed access to the dialog_lucky_draw layout: its LinearLayout root plus six children of
 * four widget classes, including a RecyclerView and a plain View. The constructor runs one
 * findViewById per field, in declaration order, right after bind casts the inflated root. Nothing
 * is looked up again later, so the fields reflect the tree as it stood at bind time.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_lucky_draw (no binding generator in this build). */
public final class DialogLuckyDrawBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView btnDraw;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRewards;
    @NonNull
    public final android.widget.TextView btnClose;
    @NonNull
    public final android.widget.ImageView ivA;
    @NonNull
    public final android.widget.ImageView ivB;
    @NonNull
    public final android.view.View llReveal;

    private DialogLuckyDrawBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.btnDraw = rootView.findViewById(R.id.btnDraw);
        this.rvRewards = rootView.findViewById(R.id.rvRewards);
        this.btnClose = rootView.findViewById(R.id.btnClose);
        this.ivA = rootView.findViewById(R.id.ivA);
        this.ivB = rootView.findViewById(R.id.ivB);
        this.llReveal = rootView.findViewById(R.id.llReveal);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLuckyDrawBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout parameters and stays detached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLuckyDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_lucky_draw, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLuckyDrawBinding bind(@NonNull View rootView) {
        return new DialogLuckyDrawBinding((android.widget.LinearLayout) rootView);
    }
}
