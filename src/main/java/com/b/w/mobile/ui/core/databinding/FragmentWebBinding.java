/*
 * Wraps the inflated fragment_web layout, whose root must be a LinearLayout, and exposes its
 * webContainer child. Both inflate overloads lead into bind, and bind leads into the private
 * constructor.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/fragment_web (no binding generator in this build). */
public final class FragmentWebBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.FrameLayout webContainer;

    private FragmentWebBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        // The child is looked up once, here, by id beneath the root, so the field keeps this
        // reference even if the children change later.
        this.webContainer = rootView.findViewById(R.id.webContainer);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so a given parent only supplies layout params.
        // Attaching is done by the addView below, and that call needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebBinding bind(@NonNull View rootView) {
        return new FragmentWebBinding((android.widget.LinearLayout) rootView);
    }
}
