/*
 * Binds dialog_coin_anim: a FrameLayout root holding one LottieAnimationView with ID coinAnim.
 * Both inflate overloads lead to bind, which requires that view and the FrameLayout root. The
 * holder only exposes the animation view; which animation it plays and when it starts are left to
 * the code that uses the binding.
 */
package com.b.w.mob.ui.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/dialog_coin_anim.xml (no binding generator in this build). */
public final class DialogCoinAnimBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView coinAnim;

    private DialogCoinAnimBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView coinAnim) {
        this.rootView = rootView;
        this.coinAnim = coinAnim;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCoinAnimBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the dialog content gets no container layout parameters at
        // inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCoinAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. An attachToParent of true needs a non-null parent for the addView
        // call.
        View root = inflater.inflate(R.layout.dialog_coin_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCoinAnimBinding bind(@NonNull View rootView) {
        // A view with this ID that is not a LottieAnimationView throws ClassCastException on
        // assignment, and a missing view throws the NullPointerException below.
        LottieAnimationView coinAnim = rootView.findViewById(R.id.coinAnim);
        if (coinAnim == null) {
            throw new NullPointerException("Missing required view with ID: coinAnim");
        }
        // The root must be a FrameLayout, or this cast fails.
        return new DialogCoinAnimBinding((FrameLayout) rootView, coinAnim);
    }
}
