/*
 * Maps twenty-one child views of the dialog_c_novice_reward layout onto final fields: three Lottie
 * animation views, five text views, one FrameLayout for ads and twelve plain Views. inflate builds
 * the tree, and bind casts its root to LinearLayout before the constructor resolves each ID once.
 * Dialog code then works through these fields, and getRoot gives back the same root for the
 * dialog's content.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_c_novice_reward (no binding generator in this build). */
public final class DialogCNoviceRewardBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    /**
     * This field and eleven others are typed as plain View, so they expose only View methods
     * unless the caller casts them.
     */
    @NonNull
    public final android.view.View backgroundView;
    /**
     * This is one of three LottieAnimationView fields, the others being rewardAnimation and
     * lottie.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView progressView;
    @NonNull
    public final android.view.View coinView;
    @NonNull
    public final android.view.View pulseView;
    @NonNull
    public final android.view.View glowView;
    @NonNull
    public final android.view.View bounceView;
    @NonNull
    public final android.view.View flashView;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView rewardAnimation;
    @NonNull
    public final android.widget.TextView rewardText;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView tapButton;
    @NonNull
    public final android.widget.TextView timerText;
    @NonNull
    public final android.view.View hintView;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottie;
    @NonNull
    public final android.view.View pullView;
    @NonNull
    public final android.view.View alphaView;
    @NonNull
    public final android.view.View rewardView;
    @NonNull
    public final android.view.View bottomView;
    @NonNull
    public final android.view.View titleView;
    @NonNull
    public final android.widget.FrameLayout adContainer;
    /**
     * A TextView, although most of the fields ending in View here are plain Views.
     */
    @NonNull
    public final android.widget.TextView closeView;

    /**
     * The lookups run once, in declaration order, and each one searches this root and its
     * descendants.
     */
    private DialogCNoviceRewardBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.backgroundView = rootView.findViewById(R.id.backgroundView);
        this.progressView = rootView.findViewById(R.id.progressView);
        this.coinView = rootView.findViewById(R.id.coinView);
        this.pulseView = rootView.findViewById(R.id.pulseView);
        this.glowView = rootView.findViewById(R.id.glowView);
        this.bounceView = rootView.findViewById(R.id.bounceView);
        this.flashView = rootView.findViewById(R.id.flashView);
        this.rewardAnimation = rootView.findViewById(R.id.rewardAnimation);
        this.rewardText = rootView.findViewById(R.id.rewardText);
        this.countText = rootView.findViewById(R.id.countText);
        this.tapButton = rootView.findViewById(R.id.tapButton);
        this.timerText = rootView.findViewById(R.id.timerText);
        this.hintView = rootView.findViewById(R.id.hintView);
        this.lottie = rootView.findViewById(R.id.lottie);
        this.pullView = rootView.findViewById(R.id.pullView);
        this.alphaView = rootView.findViewById(R.id.alphaView);
        this.rewardView = rootView.findViewById(R.id.rewardView);
        this.bottomView = rootView.findViewById(R.id.bottomView);
        this.titleView = rootView.findViewById(R.id.titleView);
        this.adContainer = rootView.findViewById(R.id.adContainer);
        this.closeView = rootView.findViewById(R.id.closeView);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, which leaves the XML root's layout_* attributes unresolved.
     */
    @NonNull
    public static DialogCNoviceRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Keeps attachToRoot false so that inflate returns the layout root for bind. When
     * attachToParent is true, the root is added afterwards, which requires a non-null parent.
     */
    @NonNull
    public static DialogCNoviceRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_c_novice_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only a LinearLayout root works; any other view type throws ClassCastException at the cast.
     */
    @NonNull
    public static DialogCNoviceRewardBinding bind(@NonNull View rootView) {
        return new DialogCNoviceRewardBinding((android.widget.LinearLayout) rootView);
    }
}
