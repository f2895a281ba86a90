/*
 * Gathers sixteen child views of the dialog_common_progress_rp_b layout into final fields. They
 * are a FrameLayout named layout, a countdownInterval text, a progress image, nine plain Views,
 * close and reward buttons, and the adContainer and adRoot frames. inflate builds the tree, bind
 * casts its root to LinearLayout, and the constructor looks up each ID once. getRoot returns that
 * root for the dialog's content.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_common_progress_rp_b (no binding generator in this build). */
public final class DialogCommonProgressRpBBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    /**
     * This FrameLayout is a child found by R.id.layout and is separate from rootView, despite its
     * name.
     */
    @NonNull
    public final android.widget.FrameLayout layout;
    @NonNull
    public final android.widget.TextView countdownInterval;
    @NonNull
    public final android.widget.ImageView progressImage;
    /**
     * This field and the eight after it, down to fadeView, are plain Views, reachable only through
     * View methods unless cast.
     */
    @NonNull
    public final android.view.View novice;
    @NonNull
    public final android.view.View dismissing;
    @NonNull
    public final android.view.View taskPosition;
    @NonNull
    public final android.view.View pulseView;
    @NonNull
    public final android.view.View coinNum;
    @NonNull
    public final android.view.View firstResume;
    @NonNull
    public final android.view.View rewardListener;
    @NonNull
    public final android.view.View ringView;
    @NonNull
    public final android.view.View fadeView;
    @NonNull
    public final android.widget.TextView closeButton;
    @NonNull
    public final android.widget.TextView rewardButton;
    /**
     * adContainer and adRoot are two distinct FrameLayouts, looked up by separate IDs.
     */
    @NonNull
    public final android.widget.FrameLayout adContainer;
    @NonNull
    public final android.widget.FrameLayout adRoot;

    /**
     * The sixteen lookups run here once, in declaration order, and each one searches this root and
     * its descendants.
     */
    private DialogCommonProgressRpBBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.layout = rootView.findViewById(R.id.layout);
        this.countdownInterval = rootView.findViewById(R.id.countdownInterval);
        this.progressImage = rootView.findViewById(R.id.progressImage);
        this.novice = rootView.findViewById(R.id.novice);
        this.dismissing = rootView.findViewById(R.id.dismissing);
        this.taskPosition = rootView.findViewById(R.id.taskPosition);
        this.pulseView = rootView.findViewById(R.id.pulseView);
        this.coinNum = rootView.findViewById(R.id.coinNum);
        this.firstResume = rootView.findViewById(R.id.firstResume);
        this.rewardListener = rootView.findViewById(R.id.rewardListener);
        this.ringView = rootView.findViewById(R.id.ringView);
        this.fadeView = rootView.findViewById(R.id.fadeView);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.rewardButton = rootView.findViewById(R.id.rewardButton);
        this.adContainer = rootView.findViewById(R.id.adContainer);
        this.adRoot = rootView.findViewById(R.id.adRoot);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates to the three-argument inflate with a null parent and attachToParent false.
     */
    @NonNull
    public static DialogCommonProgressRpBBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so it returns the layout root. The requested attach happens
     * afterwards with addView, which needs a non-null parent.
     */
    @NonNull
    public static DialogCommonProgressRpBBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_common_progress_rp_b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException unless rootView is a LinearLayout.
     */
    @NonNull
    public static DialogCommonProgressRpBBinding bind(@NonNull View rootView) {
        return new DialogCommonProgressRpBBinding((android.widget.LinearLayout) rootView);
    }
}
