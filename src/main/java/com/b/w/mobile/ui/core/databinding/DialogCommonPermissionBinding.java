/*
 * Exposes the message text and the cancel and confirm buttons of the dialog_common_permission
 * layout as final fields. inflate builds the tree, bind casts the root to LinearLayout, and the
 * constructor performs the three ID lookups once. Click listeners and text are left to the dialog
 * code that holds this binding.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_common_permission (no binding generator in this build). */
public final class DialogCommonPermissionBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final android.widget.TextView cancelButton;
    @NonNull
    public final android.widget.TextView confirmButton;

    /**
     * The lookups run once here against this root, so the fields refer only to views of this
     * inflation.
     */
    private DialogCommonPermissionBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.messageText = rootView.findViewById(R.id.messageText);
        this.cancelButton = rootView.findViewById(R.id.cancelButton);
        this.confirmButton = rootView.findViewById(R.id.confirmButton);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout_* attributes are not converted to layout params.
     */
    @NonNull
    public static DialogCommonPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false, so the inflater returns the layout root. A later addView performs
     * the attach, and parent must then be non-null.
     */
    @NonNull
    public static DialogCommonPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_common_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonPermissionBinding bind(@NonNull View rootView) {
        return new DialogCommonPermissionBinding((android.widget.LinearLayout) rootView);
    }
}
