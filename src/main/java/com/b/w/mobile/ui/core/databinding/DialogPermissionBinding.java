/*
 * Binds the dialog_permission layout, a LinearLayout with three TextViews: a hint and two buttons.
 * inflate creates the view tree and hands the root to bind, and bind hands it to the private
 * constructor, which looks each child up once by ID. The resulting fields are final and public,
 * and getRoot returns the same root object each time.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_permission (no binding generator in this build). */
public final class DialogPermissionBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView tvHint;
    @NonNull
    public final android.widget.TextView btnCancel;
    @NonNull
    public final android.widget.TextView btnConfirm;

    /**
     * Each findViewById call searches the root's whole subtree. An ID the layout lacks leaves that
     * field null, as no check is made.
     */
    private DialogPermissionBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.tvHint = rootView.findViewById(R.id.tvHint);
        this.btnCancel = rootView.findViewById(R.id.btnCancel);
        this.btnConfirm = rootView.findViewById(R.id.btnConfirm);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so parent only shapes the layout params. If
        // attachToParent is true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.dialog_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout fails this cast with ClassCastException.
        return new DialogPermissionBinding((android.widget.LinearLayout) rootView);
    }
}
