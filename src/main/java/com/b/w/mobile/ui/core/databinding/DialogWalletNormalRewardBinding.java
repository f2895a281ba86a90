/*
 * Ties the dialog_wallet_normal_reward layout to typed fields, filling them in the private
 * constructor rather than in bind. bind only casts the root to LinearLayout and passes it on, so
 * the six findViewById lookups run during construction. Each result is stored just as findViewById
 * returns it, and no missing-view exception is raised at this point.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_wallet_normal_reward (no binding generator in this build). */
public final class DialogWalletNormalRewardBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.ImageView rewardIcon;
    @NonNull
    public final android.view.View spinView;
    @NonNull
    public final android.widget.TextView closeButton;
    /**
     * findViewById's generic return is cast to AppCompatTextView on assignment, so a view of an
     * unrelated class under this ID throws ClassCastException in the constructor.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView coinNumText;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.FrameLayout adContainer;

    /**
     * Each lookup searches the given root and all of its descendants, in the same order as the
     * fields are declared.
     */
    private DialogWalletNormalRewardBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.rewardIcon = rootView.findViewById(R.id.rewardIcon);
        this.spinView = rootView.findViewById(R.id.spinView);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.coinNumText = rootView.findViewById(R.id.coinNumText);
        this.hintText = rootView.findViewById(R.id.hintText);
        this.adContainer = rootView.findViewById(R.id.adContainer);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWalletNormalRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWalletNormalRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so that the layout's own root is returned rather than the parent; the
        // optional attachment is then done by hand with addView.
        View root = inflater.inflate(R.layout.dialog_wallet_normal_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWalletNormalRewardBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root view is not a LinearLayout, before any child
        // lookup runs.
        return new DialogWalletNormalRewardBinding((android.widget.LinearLayout) rootView);
    }
}
