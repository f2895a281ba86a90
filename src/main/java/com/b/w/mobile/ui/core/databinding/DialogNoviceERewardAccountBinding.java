/*
 * Binds the dialog_novice_e_reward_account layout. Under a LinearLayout root it exposes one
 * RollingNumberView from the project's own view package, one TextView and two children typed only
 * as View. Either inflate overload ends in bind, which casts the root and builds the binding. The
 * constructor then resolves each of the four fields by id, once.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_novice_e_reward_account (no binding generator in this build). */
public final class DialogNoviceERewardAccountBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    /**
     * Typed as the project's RollingNumberView, so the view under this id must be that class or a
     * subclass, or the constructor throws ClassCastException.
     */
    @NonNull
    public final com.b.w.mobile.ui.core.view.RollingNumberView amountView;
    @NonNull
    public final android.view.View alphaView;
    @NonNull
    public final android.view.View scaleLayer;
    @NonNull
    public final android.widget.TextView rewardButton;

    private DialogNoviceERewardAccountBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.amountView = rootView.findViewById(R.id.amountView);
        this.alphaView = rootView.findViewById(R.id.alphaView);
        this.scaleLayer = rootView.findViewById(R.id.scaleLayer);
        this.rewardButton = rootView.findViewById(R.id.rewardButton);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoviceERewardAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoviceERewardAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_novice_e_reward_account, parent, false);
        // attachToParent true requires a non-null parent, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoviceERewardAccountBinding bind(@NonNull View rootView) {
        return new DialogNoviceERewardAccountBinding((android.widget.LinearLayout) rootView);
    }
}
