/*
 * Binds item_brive_lin_guide0: a FrameLayout root with one TextView, contentView. Both inflate
 * forms inflate the layout and call bind, which builds the object only if contentView is found.
 */
package com.b.w.mob.ui.brivelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/item_brive_lin_guide0.xml (no binding generator in this build). */
public final class ItemBriveLinGuide0Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView contentView;

    private ItemBriveLinGuide0Binding(@NonNull FrameLayout rootView, @NonNull TextView contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBriveLinGuide0Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent drops the root's layout params from the XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBriveLinGuide0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching happens through addView, which
        // throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.item_brive_lin_guide0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBriveLinGuide0Binding bind(@NonNull View rootView) {
        // Searches rootView and its subtree. A view under this ID that is not a TextView throws
        // ClassCastException.
        TextView contentView = rootView.findViewById(R.id.contentView);
        if (contentView == null) {
            throw new NullPointerException("Missing required view with ID: contentView");
        }
        // Throws ClassCastException if the root is not a FrameLayout.
        return new ItemBriveLinGuide0Binding((FrameLayout) rootView, contentView);
    }
}
