/*
 * Binds the novice tips layout to its LinearLayout root, a progress bar and a frame holding the
 * tips. inflate builds the tree from the layout resource, optionally attaches it, and passes the
 * root to bind, which wraps it after a cast. Unlike bind in the other bindings shown, the child
 * lookups here happen in the constructor, with no ID check before them.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/layout_novice_g_tips (no binding generator in this build). */
public final class LayoutNoviceGTipsBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    /**
     * This field is filled in the constructor from the ID progress, searched under the root.
     */
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.FrameLayout tipsLayout;

    private LayoutNoviceGTipsBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        // This lookup runs during construction, after the root is stored, so it searches the same
        // tree that getRoot returns.
        this.progress = rootView.findViewById(R.id.progress);
        this.tipsLayout = rootView.findViewById(R.id.tipsLayout);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNoviceGTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNoviceGTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_novice_g_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNoviceGTipsBinding bind(@NonNull View rootView) {
        return new LayoutNoviceGTipsBinding((android.widget.LinearLayout) rootView);
    }
}
