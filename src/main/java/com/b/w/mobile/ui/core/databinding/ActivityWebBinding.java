/*
 * Binds the activity_web layout to its ConstraintLayout root, a TitleBar and two FrameLayout
 * containers, one with id container and one with id web_fragment_container. inflate loads the
 * resource and forwards to bind. bind casts the root and lets the constructor find the three
 * children.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/activity_web (no binding generator in this build). */
public final class ActivityWebBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final com.b.w.mobile.ui.core.view.TitleBar toolbar;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.widget.FrameLayout webFragmentContainer;

    private ActivityWebBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.container = rootView.findViewById(R.id.container);
        // The field name and the resource id differ here: webFragmentContainer maps to
        // web_fragment_container.
        this.webFragmentContainer = rootView.findViewById(R.id.web_fragment_container);
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned View is the layout root itself, not the parent.
        // The root is then added by hand when asked.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        return new ActivityWebBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView);
    }
}
