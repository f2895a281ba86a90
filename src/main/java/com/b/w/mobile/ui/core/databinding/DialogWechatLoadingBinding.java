/*
 * Wraps the dialog_wechat_loading layout: a LinearLayout root and a single loadingView. bind casts
 * the root and hands it to the constructor, which performs the one findViewById lookup and stores
 * its result without raising a missing-view exception.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_wechat_loading (no binding generator in this build). */
public final class DialogWechatLoadingBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    /**
     * Filled in the constructor by a lookup of R.id.loadingView under the root.
     */
    @NonNull
    public final android.widget.ImageView loadingView;

    private DialogWechatLoadingBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.loadingView = rootView.findViewById(R.id.loadingView);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWechatLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWechatLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the LinearLayout root itself, so the cast in bind applies
        // to the right view. A requested attachment then goes through addView with a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_wechat_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWechatLoadingBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout throws ClassCastException here.
        return new DialogWechatLoadingBinding((android.widget.LinearLayout) rootView);
    }
}
