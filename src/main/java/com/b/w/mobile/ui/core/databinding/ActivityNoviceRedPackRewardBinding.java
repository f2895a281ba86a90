/*
 * Gives typed access to the novice red-pack reward screen. inflate builds the
 * activity_novice_red_pack_reward tree, optionally attaches it to a parent, and passes it to bind.
 * bind casts the root and lets the constructor find the amount text, two buttons, a PulseTextView
 * and two ad frames by ID. Lookups run once at construction, so the fields stay tied to that one
 * tree.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/activity_novice_red_pack_reward (no binding generator in this build). */
public final class ActivityNoviceRedPackRewardBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.TextView backButton;
    @NonNull
    public final android.widget.TextView confirmButton;
    /**
     * Typed as the custom PulseTextView, so the view under the rewardAnimation ID must be that
     * class, or the generic findViewById result fails its cast with ClassCastException.
     */
    @NonNull
    public final com.b.w.mobile.ui.core.view.PulseTextView rewardAnimation;
    /**
     * rewardAdContainer and bannerAdContainer are FrameLayouts that this class adds no children
     * to; it only exposes them.
     */
    @NonNull
    public final android.widget.FrameLayout rewardAdContainer;
    @NonNull
    public final android.widget.FrameLayout bannerAdContainer;

    private ActivityNoviceRedPackRewardBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
        this.rootView = rootView;
        this.amountText = rootView.findViewById(R.id.amountText);
        this.backButton = rootView.findViewById(R.id.backButton);
        this.confirmButton = rootView.findViewById(R.id.confirmButton);
        this.rewardAnimation = rootView.findViewById(R.id.rewardAnimation);
        this.rewardAdContainer = rootView.findViewById(R.id.rewardAdContainer);
        this.bannerAdContainer = rootView.findViewById(R.id.bannerAdContainer);
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoviceRedPackRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes are not applied until it is placed
        // in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoviceRedPackRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so a given parent only supplies layout params; attaching requires that
        // parent to be non-null.
        View root = inflater.inflate(R.layout.activity_novice_red_pack_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoviceRedPackRewardBinding bind(@NonNull View rootView) {
        // A root that is not a ConstraintLayout makes this cast throw ClassCastException before
        // any lookup runs.
        return new ActivityNoviceRedPackRewardBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView);
    }
}
