/*
 * Holds the close button and RecyclerView of the dialog_all_withdraw_level_ratio layout, both
 * found once when the binding is built. The static inflate overloads create the view tree and pass
 * its root to bind, which casts it to LinearLayout and hands it to the constructor for the two
 * lookups.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_all_withdraw_level_ratio (no binding generator in this build). */
public final class DialogAllWithdrawLevelRatioBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView closeButton;
    /**
     * No adapter or layout manager is set here; dialog code must configure the list itself.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    private DialogAllWithdrawLevelRatioBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    @NonNull
    public static DialogAllWithdrawLevelRatioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater keeps its return value the inflated root. When attachToParent
     * is true, parent must not be null, because the root is added to it directly.
     */
    @NonNull
    public static DialogAllWithdrawLevelRatioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_all_withdraw_level_ratio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root of any type other than LinearLayout makes the cast throw.
     */
    @NonNull
    public static DialogAllWithdrawLevelRatioBinding bind(@NonNull View rootView) {
        return new DialogAllWithdrawLevelRatioBinding((android.widget.LinearLayout) rootView);
    }
}
