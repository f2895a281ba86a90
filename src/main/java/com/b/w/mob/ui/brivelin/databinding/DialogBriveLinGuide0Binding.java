/*
 * Binds the dialog_brive_lin_guide0 layout: a LinearLayout root holding headerView, recyclerView
 * and hintView. inflate builds the view tree and passes it to bind, which resolves all three
 * children before creating the object, so no field is ever null.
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

/** Hand-written view binding for layout/dialog_brive_lin_guide0.xml (no binding generator in this build). */
public final class DialogBriveLinGuide0Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView headerView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView hintView;

    /**
     * Only bind calls this, once the three lookups have succeeded.
     */
    private DialogBriveLinGuide0Binding(@NonNull LinearLayout rootView, @NonNull TextView headerView, @NonNull RecyclerView recyclerView, @NonNull TextView hintView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
        this.hintView = hintView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBriveLinGuide0Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout params from the XML are not kept.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBriveLinGuide0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, using the parent only to produce matching layout params. If
        // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_brive_lin_guide0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBriveLinGuide0Binding bind(@NonNull View rootView) {
        // The checks stop at the first absent ID, in the order headerView, recyclerView, hintView,
        // and the exception names that ID.
        TextView headerView = rootView.findViewById(R.id.headerView);
        if (headerView == null) {
            throw new NullPointerException("Missing required view with ID: headerView");
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: recyclerView");
        }
        TextView hintView = rootView.findViewById(R.id.hintView);
        if (hintView == null) {
            throw new NullPointerException("Missing required view with ID: hintView");
        }
        // rootView must be a LinearLayout, or this cast throws ClassCastException.
        return new DialogBriveLinGuide0Binding((LinearLayout) rootView, headerView, recyclerView, hintView);
    }
}
