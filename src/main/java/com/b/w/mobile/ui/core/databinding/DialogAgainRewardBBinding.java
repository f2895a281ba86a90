/*
 * Binds the dialog_again_reward_b layout to an object that keeps its LinearLayout root and
 * nineteen children found by id. The children are one ProgressBar, two FrameLayouts, five
 * TextViews, one ImageView and ten views typed only as View. inflate loads the resource and
 * optionally attaches it, and bind casts the root. The private constructor performs every lookup
 * in one pass.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_again_reward_b (no binding generator in this build). */
public final class DialogAgainRewardBBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.FrameLayout adContainer;
    /**
     * Typed as plain View, so any view class under this id is accepted without a cast failure.
     * Callers that need a subtype must cast it themselves.
     */
    @NonNull
    public final android.view.View progressEndView;
    @NonNull
    public final android.widget.TextView coinText;
    @NonNull
    public final android.view.View scaleLayer;
    @NonNull
    public final android.view.View hiddenView;
    @NonNull
    public final android.view.View glowView;
    @NonNull
    public final android.widget.ImageView coinIcon;
    @NonNull
    public final android.view.View ringView;
    @NonNull
    public final android.view.View sparkleView;
    @NonNull
    public final android.view.View shineView;
    @NonNull
    public final android.view.View badgeView;
    @NonNull
    public final android.view.View contentView;
    @NonNull
    public final android.widget.TextView rewardButton;
    @NonNull
    public final android.widget.TextView closeButton;
    @NonNull
    public final android.view.View loadingView;
    /**
     * A FrameLayout child with id rootLayout, distinct from the LinearLayout rootView returned by
     * getRoot.
     */
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.TextView tipText;

    private DialogAgainRewardBBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        // Lookups assign through the generic findViewById, so each id's view is cast to its
        // field's type in this order. The first mismatch, such as a non-TextView under coinText,
        // throws ClassCastException and stops construction.
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.adContainer = rootView.findViewById(R.id.adContainer);
        this.progressEndView = rootView.findViewById(R.id.progressEndView);
        this.coinText = rootView.findViewById(R.id.coinText);
        this.scaleLayer = rootView.findViewById(R.id.scaleLayer);
        this.hiddenView = rootView.findViewById(R.id.hiddenView);
        this.glowView = rootView.findViewById(R.id.glowView);
        this.coinIcon = rootView.findViewById(R.id.coinIcon);
        this.ringView = rootView.findViewById(R.id.ringView);
        this.sparkleView = rootView.findViewById(R.id.sparkleView);
        this.shineView = rootView.findViewById(R.id.shineView);
        this.badgeView = rootView.findViewById(R.id.badgeView);
        this.contentView = rootView.findViewById(R.id.contentView);
        this.rewardButton = rootView.findViewById(R.id.rewardButton);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.loadingView = rootView.findViewById(R.id.loadingView);
        this.rootLayout = rootView.findViewById(R.id.rootLayout);
        this.amountText = rootView.findViewById(R.id.amountText);
        this.tipText = rootView.findViewById(R.id.tipText);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        // Returns the LinearLayout root, not the rootLayout field.
        return rootView;
    }

    @NonNull
    public static DialogAgainRewardBBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAgainRewardBBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root. With attachToParent true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.dialog_again_reward_b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAgainRewardBBinding bind(@NonNull View rootView) {
        // Only the root's type is checked here; the nineteen child lookups and their casts follow
        // in the constructor.
        return new DialogAgainRewardBBinding((android.widget.LinearLayout) rootView);
    }
}
