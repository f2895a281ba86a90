/*
 * Binds the item_flop_rp layout, a FrameLayout root wrapping a single card ImageView, for use as
 * one row. inflate creates the tree, and bind resolves card_image, throwing with the ID's resource
 * name if it is absent.
 */
package com.b.w.mobile.ui.flop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.b.w.mobile.ui.flop.R;

/** Hand-written view binding for layout/item_flop_rp.xml (no binding generator in this build). */
public final class ItemFlopRpBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView cardImage;

    private ItemFlopRpBinding(@NonNull FrameLayout rootView, @NonNull ImageView cardImage) {
        this.rootView = rootView;
        this.cardImage = cardImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFlopRpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFlopRpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. attachToParent must stay false when a
        // RecyclerView adapter creates the row, since a RecyclerView adds its rows itself.
        View root = inflater.inflate(R.layout.item_flop_rp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFlopRpBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.card_image;
            ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }
            // The root is cast to FrameLayout, so a different root type fails here rather than at
            // the lookup.
            return new ItemFlopRpBinding((FrameLayout) rootView, cardImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
