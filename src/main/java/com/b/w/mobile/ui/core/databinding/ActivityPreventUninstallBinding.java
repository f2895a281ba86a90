/*
 * Binds the activity_prevent_uninstall layout to an object exposing its ConstraintLayout root, a
 * TitleBar header, four TextView buttons and an ad FrameLayout. inflate reads the layout resource
 * and hands the root to bind, which casts it and calls the private constructor. The constructor
 * finds each child by id.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/activity_prevent_uninstall (no binding generator in this build). */
public final class ActivityPreventUninstallBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final com.b.w.mobile.ui.core.view.TitleBar header;
    @NonNull
    public final android.widget.TextView closeButton;
    @NonNull
    public final android.widget.TextView webButton;
    @NonNull
    public final android.widget.TextView laterButton;
    @NonNull
    public final android.widget.TextView uninstallButton;
    @NonNull
    public final android.widget.FrameLayout adContainer;

    private ActivityPreventUninstallBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
        this.rootView = rootView;
        // findViewById is generic, so each result is cast to the field's declared type at this
        // assignment. A view of another class under the same id throws ClassCastException during
        // construction.
        this.header = rootView.findViewById(R.id.header);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.webButton = rootView.findViewById(R.id.webButton);
        this.laterButton = rootView.findViewById(R.id.laterButton);
        this.uninstallButton = rootView.findViewById(R.id.uninstallButton);
        this.adContainer = rootView.findViewById(R.id.adContainer);
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreventUninstallBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout parameters from a container, and it
        // is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreventUninstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_prevent_uninstall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreventUninstallBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new ActivityPreventUninstallBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView);
    }
}
