/*
 * Exposes the children of the dialog_d_novice_reward layout as typed fields, including two custom
 * widget types from the ui.core view package. Construction runs one way. inflate builds the tree
 * and calls bind, bind casts the root and calls the private constructor, and the constructor
 * performs every id lookup once. Later changes to the tree are therefore not reflected in the
 * fields.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_d_novice_reward (no binding generator in this build). */
public final class DialogDNoviceRewardBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.FrameLayout layout;
    @NonNull
    public final android.widget.TextView adButton;
    @NonNull
    public final android.widget.TextView rewardButton;
    @NonNull
    public final android.widget.FrameLayout rewardContainer;
    @NonNull
    public final android.widget.TextView amountView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView pulseImageView;
    @NonNull
    public final com.b.w.mobile.ui.core.view.PulseTextView countdownView;
    @NonNull
    public final android.view.View progressView;
    @NonNull
    public final com.b.w.mobile.ui.core.view.RollingNumberView rewardCount;
    @NonNull
    public final android.view.View overlay;
    @NonNull
    public final android.widget.TextView closeButton;
    @NonNull
    public final android.widget.ImageView rewardIcon;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.FrameLayout contentLayout;
    @NonNull
    public final android.widget.TextView rewardText;
    @NonNull
    public final android.view.View rewardLayer;

    /**
     * Each lookup is stored without a null check, so a view absent from the layout leaves its
     * field null instead of failing during binding.
     */
    private DialogDNoviceRewardBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.layout = rootView.findViewById(R.id.layout);
        this.adButton = rootView.findViewById(R.id.adButton);
        this.rewardButton = rootView.findViewById(R.id.closeButton);
        this.rewardContainer = rootView.findViewById(R.id.rewardContainer);
        this.amountView = rootView.findViewById(R.id.amountView);
        this.pulseImageView = rootView.findViewById(R.id.pulseImageView);
        // findViewById is generic, so the cast to PulseTextView happens at this assignment. A view
        // of another class under this id throws ClassCastException here, during bind. The same
        // holds for the RollingNumberView lookup below.
        this.countdownView = rootView.findViewById(R.id.countdownView);
        this.progressView = rootView.findViewById(R.id.progressView);
        this.rewardCount = rootView.findViewById(R.id.rewardCount);
        this.overlay = rootView.findViewById(R.id.overlay);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.rewardIcon = rootView.findViewById(R.id.rewardIcon);
        this.titleText = rootView.findViewById(R.id.titleText);
        this.contentLayout = rootView.findViewById(R.id.contentLayout);
        this.rewardText = rootView.findViewById(R.id.rewardText);
        this.rewardLayer = rootView.findViewById(R.id.rewardLayer);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDNoviceRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDNoviceRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the layout root as the return value. A parent, when given, only
        // supplies layout params for that root.
        View root = inflater.inflate(R.layout.dialog_d_novice_reward, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDNoviceRewardBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the layout's root element is not a LinearLayout.
        return new DialogDNoviceRewardBinding((android.widget.LinearLayout) rootView);
    }
}
