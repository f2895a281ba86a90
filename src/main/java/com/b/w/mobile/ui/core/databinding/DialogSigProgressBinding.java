/*
 * Holds the two button TextViews of the dialog_sig_progress layout, closeButton and dismissButton,
 * each found under a LinearLayout root. Inflation goes through bind to the private constructor,
 * where both lookups happen once. The fields are final, so the binding reflects the view tree as
 * it was when bind ran.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_sig_progress (no binding generator in this build). */
public final class DialogSigProgressBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView closeButton;
    @NonNull
    public final android.widget.TextView dismissButton;

    /**
     * Both lookups search the full subtree. A missing ID produces a null field, since no check is
     * made.
     */
    private DialogSigProgressBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.dismissButton = rootView.findViewById(R.id.dismissButton);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSigProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left unattached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSigProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only informs the layout params at this point. The explicit addView below does the
        // attaching and needs parent non-null.
        View root = inflater.inflate(R.layout.dialog_sig_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSigProgressBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the given view is a LinearLayout.
        return new DialogSigProgressBinding((android.widget.LinearLayout) rootView);
    }
}
