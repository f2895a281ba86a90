/*
 * Binds the dialog_remitting layout to an amount TextView, a RecyclerView and an ImageView.
 * Inflation leads to bind, and bind leads to the private constructor. The constructor receives the
 * LinearLayout root and looks each child up once. The binding itself only holds references;
 * setting up the RecyclerView's adapter and layout manager is left to whoever uses it.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_remitting (no binding generator in this build). */
public final class DialogRemittingBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.ImageView spinner;

    /**
     * Lookups run once, depth-first from the root. An ID that is not present leaves its field
     * null, because nothing verifies the results.
     */
    private DialogRemittingBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.amountText = rootView.findViewById(R.id.amountText);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.spinner = rootView.findViewById(R.id.spinner);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRemittingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRemittingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params suited to parent
        // without adding it. The add below runs only on request and requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_remitting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRemittingBinding bind(@NonNull View rootView) {
        // A root of a type other than LinearLayout throws ClassCastException here.
        return new DialogRemittingBinding((android.widget.LinearLayout) rootView);
    }
}
