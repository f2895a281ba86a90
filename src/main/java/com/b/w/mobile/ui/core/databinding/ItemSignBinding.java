/*
 * Wraps item_sign under a LinearLayout root and exposes six children: a day text, three icons, a
 * money text and a claimed-mark image. The inflate overloads call bind, which casts the root and
 * hands it to the constructor for the id lookups.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/item_sign (no binding generator in this build). */
public final class ItemSignBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView dayText;
    @NonNull
    public final android.widget.ImageView bonusIcon;
    @NonNull
    public final android.widget.ImageView coinIcon;
    @NonNull
    public final android.widget.ImageView giftIcon;
    @NonNull
    public final android.widget.TextView moneyText;
    @NonNull
    public final android.widget.ImageView claimedMark;

    /**
     * All six fields are filled here by findViewById beneath the root, and the results are stored
     * without checks.
     */
    private ItemSignBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.dayText = rootView.findViewById(R.id.dayText);
        this.bonusIcon = rootView.findViewById(R.id.bonusIcon);
        this.coinIcon = rootView.findViewById(R.id.coinIcon);
        this.giftIcon = rootView.findViewById(R.id.giftIcon);
        this.moneyText = rootView.findViewById(R.id.moneyText);
        this.claimedMark = rootView.findViewById(R.id.claimedMark);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so a non-null parent only supplies layout params. The
        // addView below does the attaching and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSignBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException for a root that is not a LinearLayout.
        return new ItemSignBinding((android.widget.LinearLayout) rootView);
    }
}
