/*
 * Provides the amount text, progress bar, description text and cancel and confirm buttons of the
 * dialog_cash_out layout as final fields. inflate builds the view tree, bind casts its root to
 * LinearLayout, and the constructor finds each child by ID once, so later updates to the amount or
 * progress skip tree searches.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_cash_out (no binding generator in this build). */
public final class DialogCashOutBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView amountText;
    /**
     * A ProgressBar whose range and value are left to callers; nothing here sets them.
     */
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final android.widget.TextView cancelButton;
    @NonNull
    public final android.widget.TextView confirmButton;

    /**
     * Every child is resolved against this root only, once per binding.
     */
    private DialogCashOutBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.amountText = rootView.findViewById(R.id.amountText);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.descriptionText = rootView.findViewById(R.id.descriptionText);
        this.cancelButton = rootView.findViewById(R.id.cancelButton);
        this.confirmButton = rootView.findViewById(R.id.confirmButton);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCashOutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false keeps the return value the layout root. Attachment, if
     * requested, follows through addView and requires a non-null parent.
     */
    @NonNull
    public static DialogCashOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_cash_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Any root other than a LinearLayout throws ClassCastException here.
     */
    @NonNull
    public static DialogCashOutBinding bind(@NonNull View rootView) {
        return new DialogCashOutBinding((android.widget.LinearLayout) rootView);
    }
}
