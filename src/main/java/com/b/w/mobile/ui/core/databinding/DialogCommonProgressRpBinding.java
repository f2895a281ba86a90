/*
 * Exposes the children of the dialog_common_progress_rp layout as typed public fields, so dialog
 * code reads and updates them without searching the tree itself. Callers get an instance only
 * through the static factories. Both inflate overloads build the tree from the layout resource and
 * pass its root to bind. bind hands the root to the private constructor, which resolves every
 * child id once. The fields keep the views found at bind time, so views added to the tree later
 * are not picked up.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_common_progress_rp (no binding generator in this build). */
public final class DialogCommonProgressRpBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView progressText;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.ImageView ivLeft;
    @NonNull
    public final android.widget.ImageView ivRight;
    @NonNull
    public final android.view.View layer;
    @NonNull
    public final android.widget.TextView btnDismiss;
    @NonNull
    public final android.widget.FrameLayout adContainer;
    @NonNull
    public final android.widget.TextView tvCount;
    @NonNull
    public final android.widget.TextView tvHint;
    @NonNull
    public final android.widget.FrameLayout layout;
    @NonNull
    public final android.widget.TextView countdownText;
    @NonNull
    public final android.widget.TextView actionButton;

    /**
     * Resolves each child with findViewById, which searches the root and all of its descendants.
     * No result is checked, so an id absent from the tree leaves that field null, and the problem
     * shows only when a caller first uses the field.
     */
    private DialogCommonProgressRpBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.progressText = rootView.findViewById(R.id.progressText);
        this.hintText = rootView.findViewById(R.id.hintText);
        this.container = rootView.findViewById(R.id.container);
        this.icon = rootView.findViewById(R.id.icon);
        this.ivLeft = rootView.findViewById(R.id.ivLeft);
        this.ivRight = rootView.findViewById(R.id.ivRight);
        this.layer = rootView.findViewById(R.id.layer);
        this.btnDismiss = rootView.findViewById(R.id.btnDismiss);
        this.adContainer = rootView.findViewById(R.id.adContainer);
        this.tvCount = rootView.findViewById(R.id.tvCount);
        this.tvHint = rootView.findViewById(R.id.tvHint);
        this.layout = rootView.findViewById(R.id.layout);
        this.countdownText = rootView.findViewById(R.id.countdownText);
        this.actionButton = rootView.findViewById(R.id.actionButton);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonProgressRpBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonProgressRpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root, which bind
        // needs, rather than the parent. A non-null parent is still used to build the root's
        // layout params.
        View root = inflater.inflate(R.layout.dialog_common_progress_rp, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must be non-null or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonProgressRpBinding bind(@NonNull View rootView) {
        // The cast requires the layout's root element to be a LinearLayout. A root of any other
        // type throws ClassCastException before any child lookup runs.
        return new DialogCommonProgressRpBinding((android.widget.LinearLayout) rootView);
    }
}
