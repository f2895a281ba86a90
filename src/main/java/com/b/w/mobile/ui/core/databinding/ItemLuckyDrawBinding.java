/*
 * Wraps item_lucky_draw under a LinearLayout root and exposes three children: an amount text, a
 * cover view and a selector image. inflate calls bind, and bind calls the constructor, which does
 * the id lookups.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/item_lucky_draw (no binding generator in this build). */
public final class ItemLuckyDrawBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView tvAmount;
    @NonNull
    public final android.view.View layoutCover;
    @NonNull
    public final android.widget.ImageView ivSelector;

    /**
     * Each field takes whatever findViewById returns beneath the root. The lookup happens once and
     * no check runs on the result.
     */
    private ItemLuckyDrawBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.tvAmount = rootView.findViewById(R.id.tvAmount);
        this.layoutCover = rootView.findViewById(R.id.layoutCover);
        this.ivSelector = rootView.findViewById(R.id.ivSelector);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLuckyDrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLuckyDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params. Attaching happens below on request, and then
        // parent must be non-null.
        View root = inflater.inflate(R.layout.item_lucky_draw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLuckyDrawBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout.
        return new ItemLuckyDrawBinding((android.widget.LinearLayout) rootView);
    }
}
