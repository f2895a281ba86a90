/*
 * Wraps the LinearLayout inflated from dialog_novice_g_reward and holds direct references to seven
 * views inside it, found by ID. Both inflate overloads end in bind, which casts the root and
 * passes it to the private constructor, where every lookup is made once. Callers then read the
 * public fields instead of searching the view tree again, and getRoot hands back the same root
 * object.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_novice_g_reward (no binding generator in this build). */
public final class DialogNoviceGRewardBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.view.View layer;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView closeButton;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.FrameLayout cardView;
    @NonNull
    public final android.widget.FrameLayout adContainer;

    /**
     * Each findViewById walks the whole subtree under the root, so a view may be nested at any
     * depth. An ID that is not found leaves its field null, because nothing here checks the
     * result.
     */
    private DialogNoviceGRewardBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.amountText = rootView.findViewById(R.id.amountText);
        this.layer = rootView.findViewById(R.id.layer);
        this.icon = rootView.findViewById(R.id.icon);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.dateText = rootView.findViewById(R.id.dateText);
        this.cardView = rootView.findViewById(R.id.cardView);
        this.adContainer = rootView.findViewById(R.id.adContainer);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoviceGRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoviceGRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params that
        // suit parent without adding the view to it. The add, when requested, happens in the next
        // step instead. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_novice_g_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoviceGRewardBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
        return new DialogNoviceGRewardBinding((android.widget.LinearLayout) rootView);
    }
}
