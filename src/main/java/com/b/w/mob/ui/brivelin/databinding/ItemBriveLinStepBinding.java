/*
 * Binds item_brive_lin_step: a LinearLayout root with an ImageView, iconView, and a TextView,
 * titleView. inflate inflates the layout and then calls bind, which finds both views by ID and
 * only then creates the object, so both fields are always set.
 */
package com.b.w.mob.ui.brivelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/item_brive_lin_step.xml (no binding generator in this build). */
public final class ItemBriveLinStepBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    /**
     * Only bind calls this, after both views have been found.
     */
    private ItemBriveLinStepBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBriveLinStepBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout params from the XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBriveLinStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. Attaching is done by addView, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_brive_lin_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBriveLinStepBinding bind(@NonNull View rootView) {
        // iconView is checked first, so if both IDs are missing the exception names iconView.
        ImageView iconView = rootView.findViewById(R.id.iconView);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: iconView");
        }
        TextView titleView = rootView.findViewById(R.id.titleView);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: titleView");
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new ItemBriveLinStepBinding((LinearLayout) rootView, iconView, titleView);
    }
}
