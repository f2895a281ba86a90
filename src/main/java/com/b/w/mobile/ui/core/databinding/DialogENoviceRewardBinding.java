/*
 * Maps the children of the dialog_e_novice_reward layout onto typed fields. Every factory path
 * ends in the private constructor. inflate inflates the layout and calls bind, and bind casts the
 * root to LinearLayout before the constructor looks up each child by id a single time.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_e_novice_reward (no binding generator in this build). */
public final class DialogENoviceRewardBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.FrameLayout adContainer;
    @NonNull
    public final android.widget.TextView rewardButton;
    @NonNull
    public final android.widget.TextView countdownText;
    /**
     * Resolved as the custom RollingNumberView. A view of another class under this id makes the
     * constructor throw ClassCastException during bind.
     */
    @NonNull
    public final com.b.w.mobile.ui.core.view.RollingNumberView rewardText;
    @NonNull
    public final android.view.View glowView;
    @NonNull
    public final android.widget.ImageView closeImage;
    @NonNull
    public final android.widget.TextView claimButton;
    @NonNull
    public final android.view.View hintView;
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    /**
     * Lookups are unchecked, so a view absent from the layout leaves its field null, and the
     * failure surfaces only when the field is used.
     */
    private DialogENoviceRewardBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.adContainer = rootView.findViewById(R.id.adContainer);
        this.rewardButton = rootView.findViewById(R.id.rewardButton);
        this.countdownText = rootView.findViewById(R.id.countdownText);
        this.rewardText = rootView.findViewById(R.id.rewardText);
        this.glowView = rootView.findViewById(R.id.glowView);
        this.closeImage = rootView.findViewById(R.id.closeImage);
        this.claimButton = rootView.findViewById(R.id.claimButton);
        this.hintView = rootView.findViewById(R.id.hintView);
        this.rootLayout = rootView.findViewById(R.id.rootLayout);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogENoviceRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogENoviceRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root itself. A supplied parent
        // contributes only layout params.
        View root = inflater.inflate(R.layout.dialog_e_novice_reward, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogENoviceRewardBinding bind(@NonNull View rootView) {
        // Requires a LinearLayout root. Anything else throws ClassCastException.
        return new DialogENoviceRewardBinding((android.widget.LinearLayout) rootView);
    }
}
