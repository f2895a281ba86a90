/*
 * Binds dialog_quit_hint: a FrameLayout root containing another FrameLayout with ID rootLayout, an
 * image, two TextView buttons and an ImageView close button. bind checks all five IDs in
 * declaration order and stops at the first that is missing. The holder only exposes the views, and
 * the buttons do nothing until a caller sets listeners on them. Both inflate overloads end in
 * bind, so the checks apply on every path.
 */
package com.b.w.mob.ui.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/dialog_quit_hint.xml (no binding generator in this build). */
public final class DialogQuitHintBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * This is separate from rootView: it is found by ID, while rootView is whatever view was
     * passed to bind. The two are the same object only if the root itself carries the ID
     * rootLayout.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView quitImage;

    /**
     * The watch-ad and home buttons are TextViews, while the close button is an ImageView, so the
     * layout must match these types or bind throws ClassCastException.
     */
    @NonNull
    public final TextView watchAdButton;

    @NonNull
    public final TextView homeButton;

    @NonNull
    public final ImageView closeButton;

    private DialogQuitHintBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull ImageView quitImage, @NonNull TextView watchAdButton, @NonNull TextView homeButton, @NonNull ImageView closeButton) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.quitImage = quitImage;
        this.watchAdButton = watchAdButton;
        this.homeButton = homeButton;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQuitHintBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the dialog root's layout attributes are not applied against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQuitHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. attachToParent true is handled by addView and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_quit_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQuitHintBinding bind(@NonNull View rootView) {
        // Lookup order follows the fields. For example, a layout missing both homeButton and
        // closeButton reports only homeButton.
        FrameLayout rootLayout = rootView.findViewById(R.id.rootLayout);
        if (rootLayout == null) {
            throw new NullPointerException("Missing required view with ID: rootLayout");
        }
        ImageView quitImage = rootView.findViewById(R.id.quitImage);
        if (quitImage == null) {
            throw new NullPointerException("Missing required view with ID: quitImage");
        }
        TextView watchAdButton = rootView.findViewById(R.id.watchAdButton);
        if (watchAdButton == null) {
            throw new NullPointerException("Missing required view with ID: watchAdButton");
        }
        TextView homeButton = rootView.findViewById(R.id.homeButton);
        if (homeButton == null) {
            throw new NullPointerException("Missing required view with ID: homeButton");
        }
        ImageView closeButton = rootView.findViewById(R.id.closeButton);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: closeButton");
        }
        // Throws ClassCastException if the view passed in is not a FrameLayout, even when all five
        // children were found.
        return new DialogQuitHintBinding((FrameLayout) rootView, rootLayout, quitImage, watchAdButton, homeButton, closeButton);
    }
}
