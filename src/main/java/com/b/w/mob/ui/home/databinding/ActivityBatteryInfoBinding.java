/*
 * Holds the FrameLayout root of activity_battery_info and the FrameLayout with ID
 * fragment_container. The Java field is named fragmentContainer, but the XML ID and the error
 * message both use fragment_container, so a search for one name will not find the other. Both
 * inflate overloads end in bind, which checks that view and then casts the root.
 */
package com.b.w.mob.ui.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/activity_battery_info.xml (no binding generator in this build). */
public final class ActivityBatteryInfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    private ActivityBatteryInfoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBatteryInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout's root keeps unresolved layout attributes. This is typical
        // when the result goes to setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBatteryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. attachToParent true hands it to addView, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_battery_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBatteryInfoBinding bind(@NonNull View rootView) {
        // The search includes the root itself, so if the root carried this ID the two fields would
        // point to the same view.
        FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: fragment_container");
        }
        // Throws ClassCastException if the layout's root element is not a FrameLayout.
        return new ActivityBatteryInfoBinding((FrameLayout) rootView, fragmentContainer);
    }
}
