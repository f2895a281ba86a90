/*
 * Exposes the dialog_lucky_draw_failed layout through seven typed fields: two ImageViews, four
 * TextViews and a ProgressBar, under a LinearLayout root. Inflating hands the root to bind, which
 * casts it and constructs the binding. The constructor then resolves every field by id exactly
 * once.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_lucky_draw_failed (no binding generator in this build). */
public final class DialogLuckyDrawFailedBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView btnClose;
    @NonNull
    public final android.widget.ImageView ivResult;
    @NonNull
    public final android.widget.TextView btnConfirm;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView tvSlash;
    @NonNull
    public final android.widget.TextView tvCount;

    /**
     * Each findViewById result is assigned to a field of a concrete widget type, so a view under
     * one of these ids that is not of that type fails with ClassCastException here.
     */
    private DialogLuckyDrawFailedBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.ivIcon = rootView.findViewById(R.id.ivIcon);
        this.btnClose = rootView.findViewById(R.id.btnClose);
        this.ivResult = rootView.findViewById(R.id.ivResult);
        this.btnConfirm = rootView.findViewById(R.id.btnConfirm);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.tvSlash = rootView.findViewById(R.id.tvSlash);
        this.tvCount = rootView.findViewById(R.id.tvCount);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLuckyDrawFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLuckyDrawFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against the parent but never attached by inflate itself.
        // Attaching, when asked for, happens in the next step, so the returned binding's root is
        // the layout root in both cases.
        View root = inflater.inflate(R.layout.dialog_lucky_draw_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLuckyDrawFailedBinding bind(@NonNull View rootView) {
        return new DialogLuckyDrawFailedBinding((android.widget.LinearLayout) rootView);
    }
}
