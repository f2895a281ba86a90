/*
 * Wraps the activity_fragment_container layout. inflate builds the tree, optionally adds it to a
 * parent, and passes it to bind, which casts the root and lets the constructor find the single
 * frame meant to host fragments. The frame is looked up once, so the field keeps pointing at the
 * same view for the binding's life.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/activity_fragment_container (no binding generator in this build). */
public final class ActivityFragmentContainerBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;

    private ActivityFragmentContainerBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
        this.rootView = rootView;
        // The ID is fragment_container while the field is camel case, so code that refers to the
        // container by resource ID must use R.id.fragment_container.
        this.fragmentContainer = rootView.findViewById(R.id.fragment_container);
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params; with attachToParent true it must be non-null
        // for the addView below.
        View root = inflater.inflate(R.layout.activity_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFragmentContainerBinding bind(@NonNull View rootView) {
        // The cast requires a ConstraintLayout root, else ClassCastException.
        return new ActivityFragmentContainerBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView);
    }
}
