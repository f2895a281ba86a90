/*
 * Wraps item_user_info_function under a LinearLayout root and exposes an icon, a title and a
 * FrameLayout item container. inflate calls bind, and bind calls the constructor, which performs
 * the id lookups.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/item_user_info_function (no binding generator in this build). */
public final class ItemUserInfoFunctionBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.FrameLayout itemContainer;

    /**
     * Each field gets whatever findViewById returns beneath the root. The lookup happens once, at
     * construction, and no check runs on the result.
     */
    private ItemUserInfoFunctionBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.icon = rootView.findViewById(R.id.icon);
        this.title = rootView.findViewById(R.id.title);
        this.itemContainer = rootView.findViewById(R.id.itemContainer);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserInfoFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserInfoFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets a given parent provide layout params. The explicit
        // addView below attaches on request, and a null parent there throws NullPointerException.
        View root = inflater.inflate(R.layout.item_user_info_function, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserInfoFunctionBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout.
        return new ItemUserInfoFunctionBinding((android.widget.LinearLayout) rootView);
    }
}
