/*
 * Binds one function row of the pure-charge home: an inner clickable-style container, an icon and
 * two text views, under a LinearLayout root. inflate builds the tree and bind finds the four views
 * by id in order, stopping at the first missing one. The private constructor then keeps them in
 * final fields.
 */
package com.b.w.mob.ui.home.databinding;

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

/** Hand-written view binding for layout/item_pure_charge_home_function.xml (no binding generator in this build). */
public final class ItemPureChargeHomeFunctionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A LinearLayout separate from rootView, found by its own id; it is not the same field as the
     * root.
     */
    @NonNull
    public final LinearLayout layoutItem;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDesc;

    private ItemPureChargeHomeFunctionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutItem, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.layoutItem = layoutItem;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPureChargeHomeFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        // Root stays detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPureChargeHomeFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent with attach false, so the root keeps its layout_ attributes and
        // is returned itself. It is added by hand only when asked, and then parent must be
        // non-null.
        View root = inflater.inflate(R.layout.item_pure_charge_home_function, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPureChargeHomeFunctionBinding bind(@NonNull View rootView) {
        // findViewById also matches the view it is called on, so if the root itself carried this
        // id, layoutItem would be the root.
        LinearLayout layoutItem = rootView.findViewById(R.id.layoutItem);
        if (layoutItem == null) {
            throw new NullPointerException("Missing required view with ID: layoutItem");
        }
        ImageView ivIcon = rootView.findViewById(R.id.ivIcon);
        if (ivIcon == null) {
            throw new NullPointerException("Missing required view with ID: ivIcon");
        }
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: tvTitle");
        }
        TextView tvDesc = rootView.findViewById(R.id.tvDesc);
        if (tvDesc == null) {
            throw new NullPointerException("Missing required view with ID: tvDesc");
        }
        // Throws ClassCastException unless the layout's root element is a LinearLayout.
        return new ItemPureChargeHomeFunctionBinding((LinearLayout) rootView, layoutItem, ivIcon, tvTitle, tvDesc);
    }
}
