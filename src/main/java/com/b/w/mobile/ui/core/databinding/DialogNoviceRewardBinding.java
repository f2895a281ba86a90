/*
 * Binds the dialog_novice_reward layout to seven typed fields: three ImageViews, a plain View, a
 * TextView and two FrameLayouts. Inflation goes through bind, and bind goes through the private
 * constructor, so every instance is built from one LinearLayout root whose children are resolved
 * once and then kept in final fields. Code that shows the dialog uses getRoot for the view
 * hierarchy and the public fields to change individual children.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_novice_reward (no binding generator in this build). */
public final class DialogNoviceRewardBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.ImageView rewardButton;
    @NonNull
    public final android.widget.ImageView leftSparkle;
    @NonNull
    public final android.widget.ImageView rightSparkle;
    @NonNull
    public final android.view.View hintView;
    @NonNull
    public final android.widget.TextView rewardCounter;
    @NonNull
    public final android.widget.FrameLayout adContainer;
    @NonNull
    public final android.widget.FrameLayout contentLayout;

    /**
     * Each lookup searches depth-first from the root and takes the first view carrying the ID. A
     * missing ID yields null for that field, with no exception.
     */
    private DialogNoviceRewardBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.rewardButton = rootView.findViewById(R.id.rewardButton);
        this.leftSparkle = rootView.findViewById(R.id.leftSparkle);
        this.rightSparkle = rootView.findViewById(R.id.rightSparkle);
        this.hintView = rootView.findViewById(R.id.hintView);
        this.rewardCounter = rootView.findViewById(R.id.rewardCounter);
        this.adContainer = rootView.findViewById(R.id.adContainer);
        this.contentLayout = rootView.findViewById(R.id.contentLayout);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoviceRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoviceRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the root's layout_ attributes usable by
        // parent. A true attachToParent with a null parent ends in a NullPointerException on the
        // addView call.
        View root = inflater.inflate(R.layout.dialog_novice_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoviceRewardBinding bind(@NonNull View rootView) {
        // Expects the root produced from this layout; any other View type fails the cast with
        // ClassCastException.
        return new DialogNoviceRewardBinding((android.widget.LinearLayout) rootView);
    }
}
