/*
 * Binds the activity_user_info layout, exposing its ConstraintLayout root, a back TextView and a
 * RecyclerView. Callers either inflate the layout here or pass an already inflated root to bind.
 * Both routes reach the private constructor, which looks up the two children by id once.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/activity_user_info (no binding generator in this build). */
public final class ActivityUserInfoBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.TextView backButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    private ActivityUserInfoBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
        this.rootView = rootView;
        // Both children are searched for in rootView's subtree, and the root itself is included in
        // that search.
        this.backButton = rootView.findViewById(R.id.backButton);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_info, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException, so a
        // container is required in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View rootView) {
        // No child check happens here; the constructor does the lookups after this cast.
        return new ActivityUserInfoBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView);
    }
}
