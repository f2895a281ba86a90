/*
 * Gives dialog code direct handles on the amount, level and level-ratio texts and on the remit and
 * close buttons of the dialog_all_withdraw_remit layout. inflate builds the view tree, bind casts
 * its root to LinearLayout, and the constructor looks up the five children once. Every field is
 * final, so a binding keeps referring to the tree it was created from.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_all_withdraw_remit (no binding generator in this build). */
public final class DialogAllWithdrawRemitBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.TextView levelText;
    @NonNull
    public final android.widget.TextView remitButton;
    @NonNull
    public final android.widget.TextView closeButton;
    @NonNull
    public final android.widget.TextView levelRatioText;

    /**
     * Each child is found by ID within this root only, so a second inflation needs a new binding.
     */
    private DialogAllWithdrawRemitBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.amountText = rootView.findViewById(R.id.amountText);
        this.levelText = rootView.findViewById(R.id.levelText);
        this.remitButton = rootView.findViewById(R.id.remitButton);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.levelRatioText = rootView.findViewById(R.id.levelRatioText);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the XML root's layout_* attributes are not turned into layout params.
     */
    @NonNull
    public static DialogAllWithdrawRemitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false, so the returned view is the layout root. Attachment, when asked
     * for, is a separate addView on a parent that must then be non-null.
     */
    @NonNull
    public static DialogAllWithdrawRemitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_all_withdraw_remit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast rather than checked, so a non-LinearLayout root fails with
     * ClassCastException.
     */
    @NonNull
    public static DialogAllWithdrawRemitBinding bind(@NonNull View rootView) {
        return new DialogAllWithdrawRemitBinding((android.widget.LinearLayout) rootView);
    }
}
