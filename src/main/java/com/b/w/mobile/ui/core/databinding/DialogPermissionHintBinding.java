/*
 * Holds typed references to the title and content TextViews of the dialog_permission_hint layout.
 * Both inflate overloads funnel into bind, which casts the root to LinearLayout and builds the
 * binding. The private constructor resolves the two children once, so later reads of the fields do
 * not touch the view tree.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_permission_hint (no binding generator in this build). */
public final class DialogPermissionHintBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvContent;

    /**
     * A child that cannot be found by its ID leaves its field null, because the lookups here are
     * not checked.
     */
    private DialogPermissionHintBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.tvContent = rootView.findViewById(R.id.tvContent);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is separated from inflating so that the root always gets parent-based layout
        // params and is added only when asked. That add needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_permission_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionHintBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException unless the root is a LinearLayout.
        return new DialogPermissionHintBinding((android.widget.LinearLayout) rootView);
    }
}
