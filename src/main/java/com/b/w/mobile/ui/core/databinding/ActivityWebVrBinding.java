/*
 * Binds the activity_web_vr layout, exposing its ConstraintLayout root, a TitleBar and a
 * FrameLayout container. Every path runs through inflate, then bind, then the private constructor.
 * The constructor finds both children by id in a single pass and keeps them in final fields.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/activity_web_vr (no binding generator in this build). */
public final class ActivityWebVrBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final com.b.w.mobile.ui.core.view.TitleBar titleBar;
    @NonNull
    public final android.widget.FrameLayout container;

    private ActivityWebVrBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.titleBar);
        this.container = rootView.findViewById(R.id.container);
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebVrBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and a false flag give a detached root with no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebVrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_web_vr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebVrBinding bind(@NonNull View rootView) {
        // The cast to ConstraintLayout is the only check here; a root of another type throws
        // ClassCastException.
        return new ActivityWebVrBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView);
    }
}
