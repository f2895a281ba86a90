/*
 * Holds the FrameLayout root of fragment_car_knowledge2 and its single RecyclerView. Both inflate
 * overloads lead into bind, which finds the list by ID. If the list is missing, bind fails at once
 * with a NullPointerException naming recyclerView. The one-argument inflate passes no parent, so
 * the root gets no layout parameters from a container.
 */
package com.b.w.mob.ui.chargestation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/fragment_car_knowledge2.xml (no binding generator in this build). */
public final class FragmentCarKnowledge2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentCarKnowledge2Binding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCarKnowledge2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCarKnowledge2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. Attaching happens only through addView below, so
        // attachToParent true must come with a non-null parent.
        View root = inflater.inflate(R.layout.fragment_car_knowledge2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCarKnowledge2Binding bind(@NonNull View rootView) {
        // findViewById searches the root itself and all of its descendants, so the list may sit at
        // any depth.
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: recyclerView");
        }
        // Throws ClassCastException when the root view is not a FrameLayout.
        return new FragmentCarKnowledge2Binding((FrameLayout) rootView, recyclerView);
    }
}
