/*
 * Binds the activity_novice_splash layout to an object holding its ConstraintLayout root and the
 * FrameLayout with id adLayout. Both inflate overloads end in bind, and bind ends in the private
 * constructor, which is where the child lookup happens.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/activity_novice_splash (no binding generator in this build). */
public final class ActivityNoviceSplashBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.FrameLayout adLayout;

    private ActivityNoviceSplashBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
        this.rootView = rootView;
        // The lookup runs once, here, and the final field keeps the view found at construction.
        this.adLayout = rootView.findViewById(R.id.adLayout);
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoviceSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoviceSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters without adding
        // the view. Attaching is then done by hand below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_novice_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoviceSplashBinding bind(@NonNull View rootView) {
        return new ActivityNoviceSplashBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView);
    }
}
