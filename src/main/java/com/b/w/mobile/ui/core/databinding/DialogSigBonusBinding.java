/*
 * Wraps the dialog_sig_bonus layout's LinearLayout root together with a reward TextView and a
 * plain View. Each inflate overload ends in bind, and bind passes the cast root to the private
 * constructor. The constructor resolves both children once, so later reads do not search the tree.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_sig_bonus (no binding generator in this build). */
public final class DialogSigBonusBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView rewardText;
    @NonNull
    public final android.view.View rotateView;

    /**
     * Lookups are not checked, so an ID missing from the layout leaves its field null.
     */
    private DialogSigBonusBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.rewardText = rootView.findViewById(R.id.rewardText);
        this.rotateView = rootView.findViewById(R.id.rotateView);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSigBonusBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent: nothing is attached and no parent-based layout params are
        // created.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSigBonusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, then adds the root only on request. That add
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_sig_bonus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSigBonusBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout makes this cast throw ClassCastException.
        return new DialogSigBonusBinding((android.widget.LinearLayout) rootView);
    }
}
