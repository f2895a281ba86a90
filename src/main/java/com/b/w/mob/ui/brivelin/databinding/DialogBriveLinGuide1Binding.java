/*
 * Binds dialog_brive_lin_guide1, whose FrameLayout root holds two ImageViews, ring and icon. bind
 * finds both by ID under the root and creates the object only if both exist. inflate inflates the
 * layout, adds it to a parent if asked, and calls bind.
 */
package com.b.w.mob.ui.brivelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/dialog_brive_lin_guide1.xml (no binding generator in this build). */
public final class DialogBriveLinGuide1Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ring;

    @NonNull
    public final ImageView icon;

    private DialogBriveLinGuide1Binding(@NonNull FrameLayout rootView, @NonNull ImageView ring, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.ring = ring;
        this.icon = icon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBriveLinGuide1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBriveLinGuide1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here. Attaching is done by the explicit
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_brive_lin_guide1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBriveLinGuide1Binding bind(@NonNull View rootView) {
        // ring is checked before icon, so when both are missing the exception names ring.
        ImageView ring = rootView.findViewById(R.id.ring);
        if (ring == null) {
            throw new NullPointerException("Missing required view with ID: ring");
        }
        ImageView icon = rootView.findViewById(R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: icon");
        }
        // A root that is not a FrameLayout fails this cast with ClassCastException.
        return new DialogBriveLinGuide1Binding((FrameLayout) rootView, ring, icon);
    }
}
