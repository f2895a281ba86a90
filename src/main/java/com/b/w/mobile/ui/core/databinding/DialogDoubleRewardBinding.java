/*
 * Gives typed access to the children of the dialog_double_reward layout. inflate builds the tree
 * and routes it through bind. bind casts the root to LinearLayout and hands it to the private
 * constructor, which resolves every child id once.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_double_reward (no binding generator in this build). */
public final class DialogDoubleRewardBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.ImageView rewardImage;
    @NonNull
    public final android.view.View waveLeft;
    @NonNull
    public final android.view.View waveRight;
    @NonNull
    public final android.view.View pulseLayer;
    @NonNull
    public final android.widget.TextView closeButton;
    @NonNull
    public final android.widget.TextView coinText;
    @NonNull
    public final android.widget.FrameLayout adContainer;
    @NonNull
    public final android.widget.ImageView doubleImage;

    /**
     * None of these lookups is checked, so an id absent from the layout leaves its field null. The
     * generic findViewById casts at each assignment, so an id bound to an unexpected view class
     * throws ClassCastException here.
     */
    private DialogDoubleRewardBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.rewardImage = rootView.findViewById(R.id.rewardImage);
        this.waveLeft = rootView.findViewById(R.id.waveLeft);
        this.waveRight = rootView.findViewById(R.id.waveRight);
        this.pulseLayer = rootView.findViewById(R.id.pulseLayer);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.coinText = rootView.findViewById(R.id.coinText);
        this.adContainer = rootView.findViewById(R.id.adContainer);
        this.doubleImage = rootView.findViewById(R.id.doubleImage);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDoubleRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDoubleRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root instead of the parent.
        View root = inflater.inflate(R.layout.dialog_double_reward, parent, false);
        if (attachToParent) {
            // A non-null parent is needed when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDoubleRewardBinding bind(@NonNull View rootView) {
        // Fails with ClassCastException unless the layout root is a LinearLayout.
        return new DialogDoubleRewardBinding((android.widget.LinearLayout) rootView);
    }
}
