/*
 * Binds the two text views of the dialog_go_settings layout. inflate builds the tree and calls
 * bind, which casts the root to LinearLayout and lets the private constructor look up both ids
 * once. The lookups have no null checks, so an absent id leaves its field null.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_go_settings (no binding generator in this build). */
public final class DialogGoSettingsBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView closeButton;
    @NonNull
    public final android.widget.TextView settingsButton;

    private DialogGoSettingsBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.settingsButton = rootView.findViewById(R.id.settingsButton);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGoSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGoSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the returned view is the layout root. A non-null
        // parent is required below when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_go_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGoSettingsBinding bind(@NonNull View rootView) {
        return new DialogGoSettingsBinding((android.widget.LinearLayout) rootView);
    }
}
