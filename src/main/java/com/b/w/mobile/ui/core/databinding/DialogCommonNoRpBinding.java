/*
 * Binds the dialog_common_no_rp layout, whose only exposed child is a FrameLayout named adLayout.
 * inflate creates the tree, and bind casts its root to LinearLayout before the constructor finds
 * adLayout once.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_common_no_rp (no binding generator in this build). */
public final class DialogCommonNoRpBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    /**
     * A container typed as FrameLayout; nothing in this class places any view inside it.
     */
    @NonNull
    public final android.widget.FrameLayout adLayout;

    private DialogCommonNoRpBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.adLayout = rootView.findViewById(R.id.adLayout);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonNoRpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches during inflation, so the returned view is the layout root. When
     * attachToParent is true, the root is added to parent afterwards, so parent must not be null.
     */
    @NonNull
    public static DialogCommonNoRpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_common_no_rp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, or the cast throws.
     */
    @NonNull
    public static DialogCommonNoRpBinding bind(@NonNull View rootView) {
        return new DialogCommonNoRpBinding((android.widget.LinearLayout) rootView);
    }
}
