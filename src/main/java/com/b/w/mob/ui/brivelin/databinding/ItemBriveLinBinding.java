/*
 * Binds item_brive_lin: a LinearLayout root holding dayTitle, lockView and a nested recyclerView.
 * inflate creates the tree and passes it to bind. bind resolves the three children by ID and
 * builds the binding only if all are found, so its fields are never null.
 */
package com.b.w.mob.ui.brivelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/item_brive_lin.xml (no binding generator in this build). */
public final class ItemBriveLinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dayTitle;

    @NonNull
    public final TextView lockView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, and bind is the only way in, called after all three lookups pass.
     */
    private ItemBriveLinBinding(@NonNull LinearLayout rootView, @NonNull TextView dayTitle, @NonNull TextView lockView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.dayTitle = dayTitle;
        this.lockView = lockView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBriveLinBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout params from the XML are discarded.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBriveLinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with the parent only giving the root matching layout params.
        // Attaching with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_brive_lin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBriveLinBinding bind(@NonNull View rootView) {
        // Checks run in the order dayTitle, lockView, recyclerView, and the first missing ID is
        // the one named in the exception.
        TextView dayTitle = rootView.findViewById(R.id.dayTitle);
        if (dayTitle == null) {
            throw new NullPointerException("Missing required view with ID: dayTitle");
        }
        TextView lockView = rootView.findViewById(R.id.lockView);
        if (lockView == null) {
            throw new NullPointerException("Missing required view with ID: lockView");
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: recyclerView");
        }
        // The root must be a LinearLayout, or this throws ClassCastException.
        return new ItemBriveLinBinding((LinearLayout) rootView, dayTitle, lockView, recyclerView);
    }
}
