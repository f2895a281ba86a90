/*
 * Binds the dialog_lucky_draw_success layout: its LinearLayout root, two TextViews, a FrameLayout
 * and four children typed only as View. Both inflate overloads end in bind, which casts the root
 * and builds the binding. The constructor then runs one id lookup per field.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_lucky_draw_success (no binding generator in this build). */
public final class DialogLuckyDrawSuccessBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView closeButton;
    @NonNull
    public final android.widget.TextView withdrawButton;
    /**
     * This and the next three fields are plain View, so the lookup accepts whatever widget class
     * the layout uses for these ids, and callers get only View methods without casting.
     */
    @NonNull
    public final android.view.View rayView;
    @NonNull
    public final android.view.View titleView;
    @NonNull
    public final android.view.View subtitleView;
    @NonNull
    public final android.view.View amountView;
    @NonNull
    public final android.view.View badgeView;
    @NonNull
    public final android.widget.FrameLayout adContainer;

    private DialogLuckyDrawSuccessBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.withdrawButton = rootView.findViewById(R.id.withdrawButton);
        this.rayView = rootView.findViewById(R.id.rayView);
        this.titleView = rootView.findViewById(R.id.titleView);
        this.subtitleView = rootView.findViewById(R.id.subtitleView);
        this.amountView = rootView.findViewById(R.id.amountView);
        this.badgeView = rootView.findViewById(R.id.badgeView);
        this.adContainer = rootView.findViewById(R.id.adContainer);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLuckyDrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLuckyDrawSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false means the parent only shapes the root's layout
        // parameters. The returned view is the layout root, not the parent, which is what bind
        // must receive.
        View root = inflater.inflate(R.layout.dialog_lucky_draw_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLuckyDrawSuccessBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout throws ClassCastException here, before any child
        // lookup.
        return new DialogLuckyDrawSuccessBinding((android.widget.LinearLayout) rootView);
    }
}
