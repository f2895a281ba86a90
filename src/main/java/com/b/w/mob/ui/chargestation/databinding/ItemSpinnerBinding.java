/*
 * Binds item_spinner, a FrameLayout root wrapping one TextView with ID nameText. Both inflate
 * overloads go through bind, so the lookup of nameText and the FrameLayout cast apply whether the
 * view is new or reused. The holder is a good fit for reuse because its views are looked up once
 * and then kept in final fields.
 */
package com.b.w.mob.ui.chargestation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/item_spinner.xml (no binding generator in this build). */
public final class ItemSpinnerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView nameText;

    private ItemSpinnerBinding(@NonNull FrameLayout rootView, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the item with no parent, so no container layout parameters are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is not attached by the inflater. attachToParent true relies on addView with a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpinnerBinding bind(@NonNull View rootView) {
        // A missing nameText throws here with the ID in the message, and a non-TextView under that
        // ID throws ClassCastException instead.
        TextView nameText = rootView.findViewById(R.id.nameText);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: nameText");
        }
        // The root cast requires the layout's root element to be a FrameLayout.
        return new ItemSpinnerBinding((FrameLayout) rootView, nameText);
    }
}
