/*
 * Wraps the dialog_cancellation layout and exposes a confirm button, a cancel button and an
 * agreement text as final fields, found once at construction. inflate creates the tree, bind casts
 * its root to LinearLayout, and getRoot returns that root for the dialog.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_cancellation (no binding generator in this build). */
public final class DialogCancellationBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView confirmButton;
    @NonNull
    public final android.widget.TextView cancelButton;
    @NonNull
    public final android.widget.TextView agreementText;

    private DialogCancellationBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        // confirmButton and cancelButton are looked up by IDs whose names differ from the field
        // names. Renaming a field leaves its lookup unchanged, and renaming those layout IDs
        // requires editing these two lines.
        this.confirmButton = rootView.findViewById(R.id.AmAm9764mmm);
        this.cancelButton = rootView.findViewById(R.id.AnAnnn975n);
        this.agreementText = rootView.findViewById(R.id.agreementText);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCancellationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is fixed at false, so the inflater returns the layout root. Attaching is then
     * done with addView and needs a non-null parent.
     */
    @NonNull
    public static DialogCancellationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_cancellation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails with ClassCastException if rootView is not a LinearLayout.
     */
    @NonNull
    public static DialogCancellationBinding bind(@NonNull View rootView) {
        return new DialogCancellationBinding((android.widget.LinearLayout) rootView);
    }
}
