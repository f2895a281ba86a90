/*
 * Exposes eight child views of the dialog_again_reward layout as final fields, so dialog code can
 * reach its buttons, icons, coin text and ad frames directly. Creation runs inflate, then bind,
 * then the private constructor. inflate builds the view tree, bind casts its root to LinearLayout,
 * and the constructor looks up every child by ID once. getRoot returns that same root for use as
 * the dialog content.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_again_reward (no binding generator in this build). */
public final class DialogAgainRewardBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView rewardButton;
    @NonNull
    public final android.widget.ImageView leftIcon;
    @NonNull
    public final android.widget.ImageView rightIcon;
    @NonNull
    public final android.view.View rewardLayer;
    @NonNull
    public final android.widget.TextView closeButton;
    @NonNull
    public final android.widget.TextView coinText;
    @NonNull
    public final android.widget.FrameLayout adFrame;
    @NonNull
    public final android.widget.FrameLayout adContainer;

    /**
     * Each child is resolved by ID once here, searching this root and its descendants, and the
     * fields keep those references for as long as the binding lives.
     */
    private DialogAgainRewardBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.rewardButton = rootView.findViewById(R.id.rewardButton);
        this.leftIcon = rootView.findViewById(R.id.leftIcon);
        this.rightIcon = rootView.findViewById(R.id.rightIcon);
        this.rewardLayer = rootView.findViewById(R.id.rewardLayer);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.coinText = rootView.findViewById(R.id.coinText);
        this.adFrame = rootView.findViewById(R.id.adFrame);
        this.adContainer = rootView.findViewById(R.id.adContainer);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the layout_* attributes on the XML root have no parent to be
     * resolved against.
     */
    @NonNull
    public static DialogAgainRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets attachToRoot false so that it returns the layout's own root rather than
     * the parent, while a non-null parent still supplies layout params. The root is then attached
     * by hand, so a true attachToParent needs a non-null parent.
     */
    @NonNull
    public static DialogAgainRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_again_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout, or the cast throws ClassCastException.
     */
    @NonNull
    public static DialogAgainRewardBinding bind(@NonNull View rootView) {
        return new DialogAgainRewardBinding((android.widget.LinearLayout) rootView);
    }
}
