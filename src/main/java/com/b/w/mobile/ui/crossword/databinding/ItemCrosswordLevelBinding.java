/*
 * Binds the crossword level list item to typed fields: a background image, two text views and a
 * reward image under a FrameLayout root. inflate builds the item layout and hands its root to
 * bind. bind looks up the four child ids in order and either returns a complete binding or throws
 * a NullPointerException naming the first missing id. A list adapter can build one binding per
 * item view and reuse its fields on each rebind.
 */
package com.b.w.mobile.ui.crossword.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.b.w.mobile.ui.crossword.R;

/** Hand-written view binding for layout/item_crossword_level.xml (no binding generator in this build). */
public final class ItemCrosswordLevelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivLevelBg;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvLevelLabel;

    @NonNull
    public final ImageView rewardView;

    /**
     * Private, so bind is the only place instances come from, and only once every lookup has
     * returned a view.
     */
    private ItemCrosswordLevelBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLevelBg, @NonNull TextView tvLevel, @NonNull TextView tvLevelLabel, @NonNull ImageView rewardView) {
        this.rootView = rootView;
        this.ivLevelBg = ivLevelBg;
        this.tvLevel = tvLevel;
        this.tvLevelLabel = tvLevelLabel;
        this.rewardView = rewardView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCrosswordLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCrosswordLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater. The parent only supplies layout params,
        // and addView below attaches the item when asked; a list adapter would pass false and let
        // the list attach it.
        View root = inflater.inflate(R.layout.item_crossword_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCrosswordLevelBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so a break leaves it naming the missing view for the
        // message below.
        missingId: {
            id = R.id.iv_level_bg;
            ImageView ivLevelBg = ViewBindings.findChildViewById(rootView, id);
            if (ivLevelBg == null) {
                break missingId;
            }
            id = R.id.tv_level;
            TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }
            id = R.id.tv_level_label;
            TextView tvLevelLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelLabel == null) {
                break missingId;
            }
            id = R.id.reward_view;
            ImageView rewardView = ViewBindings.findChildViewById(rootView, id);
            if (rewardView == null) {
                break missingId;
            }
            // The root must be a FrameLayout, or this cast throws even though every child was
            // found.
            return new ItemCrosswordLevelBinding((FrameLayout) rootView, ivLevelBg, tvLevel, tvLevelLabel, rewardView);
        }
        // The error message carries the resource name rather than the bare integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
