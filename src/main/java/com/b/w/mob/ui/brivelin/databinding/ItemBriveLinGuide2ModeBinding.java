/*
 * Binds item_brive_lin_guide2_mode: a LinearLayout root holding an inner LinearLayout, itemLayout,
 * and two TextViews, title and hint. inflate inflates the layout and passes its root to bind. bind
 * resolves all three IDs before constructing, so the fields are never null.
 */
package com.b.w.mob.ui.brivelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/item_brive_lin_guide2_mode.xml (no binding generator in this build). */
public final class ItemBriveLinGuide2ModeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * An inner LinearLayout, distinct from rootView. Code that needs the outer view uses getRoot
     * instead.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView hint;

    private ItemBriveLinGuide2ModeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout, @NonNull TextView title, @NonNull TextView hint) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.title = title;
        this.hint = hint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBriveLinGuide2ModeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBriveLinGuide2ModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is detached. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_brive_lin_guide2_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBriveLinGuide2ModeBinding bind(@NonNull View rootView) {
        // Checked in the order itemLayout, title, hint, and the exception names the first ID that
        // is missing.
        LinearLayout itemLayout = rootView.findViewById(R.id.itemLayout);
        if (itemLayout == null) {
            throw new NullPointerException("Missing required view with ID: itemLayout");
        }
        TextView title = rootView.findViewById(R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: title");
        }
        TextView hint = rootView.findViewById(R.id.hint);
        if (hint == null) {
            throw new NullPointerException("Missing required view with ID: hint");
        }
        // rootView must itself be a LinearLayout, or this throws ClassCastException.
        return new ItemBriveLinGuide2ModeBinding((LinearLayout) rootView, itemLayout, title, hint);
    }
}
