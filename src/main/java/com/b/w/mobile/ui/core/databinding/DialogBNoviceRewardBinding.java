/*
 * Collects eleven views of the dialog_b_novice_reward layout into final fields. Among them are two
 * Lottie animation views, a reward amount text, a collect button, a countdown text and an ad
 * container. inflate produces the tree, bind casts the root to LinearLayout, and the constructor
 * performs every ID lookup once, so dialog code can drive the animations and texts without
 * searching. getRoot returns the root to set as the dialog's content.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_b_novice_reward (no binding generator in this build). */
public final class DialogBNoviceRewardBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    /**
     * Typed as a plain View, so only View methods such as visibility and animation are available
     * to callers without a cast.
     */
    @NonNull
    public final android.view.View loadingView;
    /**
     * A LottieAnimationView from the com.airbnb.lottie library; nothing here loads or starts its
     * animation.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView rewardAnimation;
    @NonNull
    public final android.view.View rewardLayer;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView confettiAnimation;
    @NonNull
    public final android.view.View pulseLayer;
    @NonNull
    public final android.view.View fadeView1;
    @NonNull
    public final android.widget.TextView rewardAmountText;
    @NonNull
    public final android.view.View fadeView3;
    @NonNull
    public final android.widget.TextView collectButton;
    @NonNull
    public final android.widget.TextView countdownText;
    @NonNull
    public final android.widget.FrameLayout adContainer;

    /**
     * All eleven lookups run in declaration order against this root, and each field then keeps the
     * view that was found.
     */
    private DialogBNoviceRewardBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.loadingView = rootView.findViewById(R.id.loadingView);
        this.rewardAnimation = rootView.findViewById(R.id.rewardAnimation);
        this.rewardLayer = rootView.findViewById(R.id.rewardLayer);
        this.confettiAnimation = rootView.findViewById(R.id.confettiAnimation);
        this.pulseLayer = rootView.findViewById(R.id.pulseLayer);
        this.fadeView1 = rootView.findViewById(R.id.fadeView1);
        this.rewardAmountText = rootView.findViewById(R.id.rewardAmountText);
        this.fadeView3 = rootView.findViewById(R.id.fadeView3);
        this.collectButton = rootView.findViewById(R.id.collectButton);
        this.countdownText = rootView.findViewById(R.id.countdownText);
        this.adContainer = rootView.findViewById(R.id.adContainer);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument inflate with a null parent and no attaching.
     */
    @NonNull
    public static DialogBNoviceRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so it returns the layout root. If attachToParent is
     * true, the root is added to parent by hand, so parent must be non-null in that case.
     */
    @NonNull
    public static DialogBNoviceRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_b_novice_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException when rootView is not a LinearLayout.
     */
    @NonNull
    public static DialogBNoviceRewardBinding bind(@NonNull View rootView) {
        return new DialogBNoviceRewardBinding((android.widget.LinearLayout) rootView);
    }
}
