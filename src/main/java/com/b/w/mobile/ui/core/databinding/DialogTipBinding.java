/*
 * Exposes the dialog_tip layout's title and message TextViews, its cancel and confirm buttons, and
 * an ImageView used as ivClose. Every inflate path ends in bind, and bind hands the cast
 * LinearLayout root to the private constructor. The constructor resolves all five children once.
 * The fields never change afterwards, and getRoot always returns the same root.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_tip (no binding generator in this build). */
public final class DialogTipBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView tvMessage;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView btnCancel;
    @NonNull
    public final android.widget.TextView btnConfirm;
    @NonNull
    public final android.widget.ImageView ivClose;

    /**
     * Lookups are independent of each other and are made only once. Any ID that the layout lacks
     * leaves its field null, as no result is checked.
     */
    private DialogTipBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.tvMessage = rootView.findViewById(R.id.tvMessage);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.btnCancel = rootView.findViewById(R.id.btnCancel);
        this.btnConfirm = rootView.findViewById(R.id.btnConfirm);
        this.ivClose = rootView.findViewById(R.id.ivClose);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so nothing is attached and no layout params come from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent serves only for layout params here, and the addView below attaches when asked.
        // That requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTipBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root view is not a LinearLayout.
        return new DialogTipBinding((android.widget.LinearLayout) rootView);
    }
}
