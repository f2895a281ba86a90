/*
 * Wraps item_remitting_dialog under a LinearLayout root and exposes its title text and icon image.
 * The inflate overloads call bind, which casts the root and leaves the id lookups to the
 * constructor.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/item_remitting_dialog (no binding generator in this build). */
public final class ItemRemittingDialogBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.ImageView icon;

    /**
     * Both children are looked up once, here, by findViewById beneath the root, and the results
     * are stored without checks.
     */
    private ItemRemittingDialogBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.title);
        this.icon = rootView.findViewById(R.id.icon);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRemittingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRemittingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so a given parent only supplies layout params. The addView
        // below attaches on request and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_remitting_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRemittingDialogBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout.
        return new ItemRemittingDialogBinding((android.widget.LinearLayout) rootView);
    }
}
