/*
 * Binds an item_car_plate row made of a header LinearLayout holding plateName and an arrow image,
 * plus a RecyclerView named plateList inside the same row. Because each row carries its own
 * RecyclerView, any code that fills it needs a separate adapter and layout manager per row. All
 * four children are required. Both inflate overloads lead into bind, which verifies them in field
 * order and then casts the root.
 */
package com.b.w.mob.ui.chargestation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/item_car_plate.xml (no binding generator in this build). */
public final class ItemCarPlateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is held as a LinearLayout, distinct from the root, so a layout that changes the header
     * to another ViewGroup type fails the typed lookup in bind.
     */
    @NonNull
    public final LinearLayout header;

    @NonNull
    public final TextView plateName;

    @NonNull
    public final ImageView arrow;

    /**
     * This is a nested list inside the row, not the screen's main list. It only shows items once
     * something gives it an adapter.
     */
    @NonNull
    public final RecyclerView plateList;

    private ItemCarPlateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header, @NonNull TextView plateName, @NonNull ImageView arrow, @NonNull RecyclerView plateList) {
        this.rootView = rootView;
        this.header = header;
        this.plateName = plateName;
        this.arrow = arrow;
        this.plateList = plateList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCarPlateBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the row's layout attributes are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCarPlateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the row. attachToParent true instead calls addView, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_car_plate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCarPlateBinding bind(@NonNull View rootView) {
        // If the root itself carried the ID header, findViewById would return the root, because
        // the search includes the view it starts from.
        LinearLayout header = rootView.findViewById(R.id.header);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: header");
        }
        TextView plateName = rootView.findViewById(R.id.plateName);
        if (plateName == null) {
            throw new NullPointerException("Missing required view with ID: plateName");
        }
        ImageView arrow = rootView.findViewById(R.id.arrow);
        if (arrow == null) {
            throw new NullPointerException("Missing required view with ID: arrow");
        }
        // Checked last, so a row missing both arrow and plateList reports only arrow.
        RecyclerView plateList = rootView.findViewById(R.id.plateList);
        if (plateList == null) {
            throw new NullPointerException("Missing required view with ID: plateList");
        }
        // Throws ClassCastException when the inflated root is not a LinearLayout.
        return new ItemCarPlateBinding((LinearLayout) rootView, header, plateName, arrow, plateList);
    }
}
