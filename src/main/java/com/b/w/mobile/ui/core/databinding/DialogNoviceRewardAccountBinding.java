/*
 * Gives typed access to the views of the dialog_novice_reward_account layout, whose root must be a
 * LinearLayout. Both inflate paths inflate without attaching, optionally add the root to a parent,
 * and then go through bind. bind goes to the private constructor, which resolves all six child
 * references once from the root. The binding keeps no state beyond these final references, so it
 * can be rebuilt from the same root at any time.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_novice_reward_account (no binding generator in this build). */
public final class DialogNoviceRewardAccountBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final com.b.w.mobile.ui.core.view.RollingNumberView countView;
    @NonNull
    public final android.view.View overlayView;
    @NonNull
    public final android.view.View scaleLayer;
    @NonNull
    public final android.widget.TextView dismissButton;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    /**
     * Lookups happen only here. A child whose ID is absent from the layout stays null, since no
     * check follows any lookup, and fields are never reassigned afterwards.
     */
    private DialogNoviceRewardAccountBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.countView = rootView.findViewById(R.id.countView);
        this.overlayView = rootView.findViewById(R.id.overlayView);
        this.scaleLayer = rootView.findViewById(R.id.scaleLayer);
        this.dismissButton = rootView.findViewById(R.id.dismissButton);
        this.countText = rootView.findViewById(R.id.countText);
        this.rootLayout = rootView.findViewById(R.id.rootLayout);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoviceRewardAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoviceRewardAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false, so the inflater only borrows parent for layout
        // params. Attaching is left to the explicit addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_novice_reward_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoviceRewardAccountBinding bind(@NonNull View rootView) {
        // A root of any type other than LinearLayout makes this cast throw ClassCastException
        // before any child lookup runs.
        return new DialogNoviceRewardAccountBinding((android.widget.LinearLayout) rootView);
    }
}
