/*
 * Maps the dialog_wifi_novice_reward layout onto sixteen view fields under a LinearLayout root.
 * bind only casts the root and passes it to the private constructor, and every findViewById lookup
 * runs there in declaration order. The results are stored just as findViewById returns them, with
 * no missing-view exception raised at this point. inflate builds the tree, optionally attaches it
 * to a parent, then calls bind.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_wifi_novice_reward (no binding generator in this build). */
public final class DialogWifiNoviceRewardBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView closeButton;
    @NonNull
    public final android.widget.TextView claimButton;
    /**
     * Typed as the module's RollingNumberView; the generic findViewById result is cast to it in
     * the constructor, so a different class under this ID throws ClassCastException there.
     */
    @NonNull
    public final com.b.w.mobile.ui.core.view.RollingNumberView rewardAmountView;
    @NonNull
    public final android.widget.FrameLayout rewardLayout;
    @NonNull
    public final android.widget.ImageView pulseImage;
    @NonNull
    public final android.view.View hintView;
    @NonNull
    public final android.widget.FrameLayout adContainer;
    @NonNull
    public final android.widget.FrameLayout contentLayout;
    @NonNull
    public final android.view.View scaleLayer;
    @NonNull
    public final android.view.View dialog;
    @NonNull
    public final com.b.w.mobile.ui.core.view.RollingNumberView rewardCounter;
    /**
     * Typed as the module's PulseTextView, so the same assignment cast applies to the view found
     * under R.id.signInButton.
     */
    @NonNull
    public final com.b.w.mobile.ui.core.view.PulseTextView signInButton;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.view.View clickTarget;
    @NonNull
    public final android.view.View clickArea;
    @NonNull
    public final android.widget.FrameLayout layout;

    /**
     * Each lookup searches the whole subtree below rootView. Fields typed only as View, such as
     * hintView or dialog, accept any view class under their ID.
     */
    private DialogWifiNoviceRewardBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.claimButton = rootView.findViewById(R.id.claimButton);
        this.rewardAmountView = rootView.findViewById(R.id.rewardAmountView);
        this.rewardLayout = rootView.findViewById(R.id.rewardLayout);
        this.pulseImage = rootView.findViewById(R.id.pulseImage);
        this.hintView = rootView.findViewById(R.id.hintView);
        this.adContainer = rootView.findViewById(R.id.adContainer);
        this.contentLayout = rootView.findViewById(R.id.contentLayout);
        this.scaleLayer = rootView.findViewById(R.id.scaleLayer);
        this.dialog = rootView.findViewById(R.id.dialog);
        this.rewardCounter = rootView.findViewById(R.id.rewardCounter);
        this.signInButton = rootView.findViewById(R.id.signInButton);
        this.countText = rootView.findViewById(R.id.countText);
        this.clickTarget = rootView.findViewById(R.id.claimButton);
        this.clickArea = rootView.findViewById(R.id.claimButton);
        this.layout = rootView.findViewById(R.id.layout);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWifiNoviceRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false yields an unattached root without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWifiNoviceRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the LinearLayout root rather than the parent;
        // attaching is then done by hand below.
        View root = inflater.inflate(R.layout.dialog_wifi_novice_reward, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWifiNoviceRewardBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the layout's root is not a LinearLayout; in that case no
        // child lookup runs.
        return new DialogWifiNoviceRewardBinding((android.widget.LinearLayout) rootView);
    }
}
