/*
 * Binds the dialog_novice_g_reward_account layout: three TextViews, two FrameLayouts and two plain
 * Views under a LinearLayout root. inflate builds the tree, bind casts its root, and the
 * constructor runs one findViewById per field in declaration order.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_novice_g_reward_account (no binding generator in this build). */
public final class DialogNoviceGRewardAccountBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView rewardText;
    @NonNull
    public final android.view.View scaleLayer;
    @NonNull
    public final android.view.View fadeView;
    @NonNull
    public final android.widget.TextView claimButton;
    @NonNull
    public final android.widget.TextView rewardButton;
    /**
     * adLayout and adContainer are separate ids, each looked up on its own. Both must be
     * FrameLayouts or the constructor throws ClassCastException.
     */
    @NonNull
    public final android.widget.FrameLayout adLayout;
    @NonNull
    public final android.widget.FrameLayout adContainer;

    private DialogNoviceGRewardAccountBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.rewardText = rootView.findViewById(R.id.rewardText);
        this.scaleLayer = rootView.findViewById(R.id.scaleLayer);
        this.fadeView = rootView.findViewById(R.id.fadeView);
        this.claimButton = rootView.findViewById(R.id.claimButton);
        this.rewardButton = rootView.findViewById(R.id.rewardButton);
        this.adLayout = rootView.findViewById(R.id.adLayout);
        this.adContainer = rootView.findViewById(R.id.adContainer);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoviceGRewardAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoviceGRewardAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching returns the layout root itself, with
        // layout parameters derived from the parent when one is given.
        View root = inflater.inflate(R.layout.dialog_novice_g_reward_account, parent, false);
        if (attachToParent) {
            // parent must be non-null here, since this branch runs only when attachToParent is
            // true and calls addView on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoviceGRewardAccountBinding bind(@NonNull View rootView) {
        return new DialogNoviceGRewardAccountBinding((android.widget.LinearLayout) rootView);
    }
}
