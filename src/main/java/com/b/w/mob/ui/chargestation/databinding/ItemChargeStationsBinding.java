/*
 * Binds an item_charge_stations row: a LinearLayout root with TextViews for name, address and
 * phone, plus a copyButton TextView. The holder only exposes these views; what copyButton copies
 * is decided by whoever sets its click listener. Every creation path ends in bind. bind requires
 * all four IDs, checks them in declaration order, and then casts the root to LinearLayout. The
 * fields are final, so a recycled row keeps the same holder and only its texts change.
 */
package com.b.w.mob.ui.chargestation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/item_charge_stations.xml (no binding generator in this build). */
public final class ItemChargeStationsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView phoneText;

    /**
     * Held as a TextView, so the layout may use any TextView subclass under this ID.
     */
    @NonNull
    public final TextView copyButton;

    private ItemChargeStationsBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView addressText, @NonNull TextView phoneText, @NonNull TextView copyButton) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.copyButton = copyButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChargeStationsBinding inflate(@NonNull LayoutInflater inflater) {
        // This uses no parent, so the row keeps unresolved layout attributes until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChargeStationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false. Attachment, if requested, happens through addView and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_charge_stations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChargeStationsBinding bind(@NonNull View rootView) {
        // Each missing ID throws as soon as it is found missing. For example, a row lacking
        // phoneText fails after nameText and addressText have been found.
        TextView nameText = rootView.findViewById(R.id.nameText);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: nameText");
        }
        TextView addressText = rootView.findViewById(R.id.addressText);
        if (addressText == null) {
            throw new NullPointerException("Missing required view with ID: addressText");
        }
        TextView phoneText = rootView.findViewById(R.id.phoneText);
        if (phoneText == null) {
            throw new NullPointerException("Missing required view with ID: phoneText");
        }
        TextView copyButton = rootView.findViewById(R.id.copyButton);
        if (copyButton == null) {
            throw new NullPointerException("Missing required view with ID: copyButton");
        }
        // Fails with ClassCastException if the row's root element is not a LinearLayout.
        return new ItemChargeStationsBinding((LinearLayout) rootView, nameText, addressText, phoneText, copyButton);
    }
}
