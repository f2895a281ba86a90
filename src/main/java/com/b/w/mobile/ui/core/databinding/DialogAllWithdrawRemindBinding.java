/*
 * Binds the two views of the dialog_all_withdraw_remind layout, a days text and a close button, to
 * final fields. inflate builds the tree, bind casts the root to LinearLayout, and the private
 * constructor runs both lookups. getRoot returns the root that the dialog shows.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_all_withdraw_remind (no binding generator in this build). */
public final class DialogAllWithdrawRemindBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView daysText;
    @NonNull
    public final android.widget.TextView closeButton;

    /**
     * The lookups happen here once per binding, so callers that read daysText or closeButton never
     * search the tree again.
     */
    private DialogAllWithdrawRemindBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.daysText = rootView.findViewById(R.id.daysText);
        this.closeButton = rootView.findViewById(R.id.closeButton);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAllWithdrawRemindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets attachToRoot false, so it returns the layout root that bind
     * expects. The optional attach is done afterwards with addView, which needs parent to be
     * non-null.
     */
    @NonNull
    public static DialogAllWithdrawRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_all_withdraw_remind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAllWithdrawRemindBinding bind(@NonNull View rootView) {
        return new DialogAllWithdrawRemindBinding((android.widget.LinearLayout) rootView);
    }
}
