/*
 * Gives typed access to the ten views of the activity_brive_lin layout: a FrameLayout root and
 * nine children found by ID. Both inflate overloads inflate the layout and pass its root to bind.
 * bind resolves every child and builds the object only when all of them are present, so each
 * public field is non-null on any instance.
 */
package com.b.w.mob.ui.brivelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import flipper.TextFlipView;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/activity_brive_lin.xml (no binding generator in this build). */
public final class ActivityBriveLinBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final TextView coinText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextFlipView flipper;

    @NonNull
    public final RecyclerView stepList;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final FrameLayout container;

    /**
     * Private, so instances come only from bind, after every lookup has passed.
     */
    private ActivityBriveLinBinding(@NonNull FrameLayout rootView, @NonNull ImageView back, @NonNull ImageView avatar, @NonNull TextView nickname, @NonNull TextView coinText, @NonNull ProgressBar progressBar, @NonNull TextFlipView flipper, @NonNull RecyclerView stepList, @NonNull RecyclerView list, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.back = back;
        this.avatar = avatar;
        this.nickname = nickname;
        this.coinText = coinText;
        this.progressBar = progressBar;
        this.flipper = flipper;
        this.stepList = stepList;
        this.list = list;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so LayoutInflater drops the root's layout_ attributes from the XML, and
     * a parent that adds the view later gives it default params.
     */
    @NonNull
    public static ActivityBriveLinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBriveLinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent is passed only so the root gets layout
        // params of that parent's type, and any attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_brive_lin, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException. The
        // root is added before bind runs, so if bind then fails, the root stays in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in field order, and the first absent ID throws a NullPointerException that names
     * it. For example, a layout missing both coinText and list reports only coinText. A view found
     * under an ID but of the wrong class throws ClassCastException at its assignment.
     */
    @NonNull
    public static ActivityBriveLinBinding bind(@NonNull View rootView) {
        ImageView back = rootView.findViewById(R.id.back);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: back");
        }
        ImageView avatar = rootView.findViewById(R.id.avatar);
        if (avatar == null) {
            throw new NullPointerException("Missing required view with ID: avatar");
        }
        TextView nickname = rootView.findViewById(R.id.nickname);
        if (nickname == null) {
            throw new NullPointerException("Missing required view with ID: nickname");
        }
        TextView coinText = rootView.findViewById(R.id.coinText);
        if (coinText == null) {
            throw new NullPointerException("Missing required view with ID: coinText");
        }
        ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: progressBar");
        }
        TextFlipView flipper = rootView.findViewById(R.id.flipper);
        if (flipper == null) {
            throw new NullPointerException("Missing required view with ID: flipper");
        }
        RecyclerView stepList = rootView.findViewById(R.id.stepList);
        if (stepList == null) {
            throw new NullPointerException("Missing required view with ID: stepList");
        }
        RecyclerView list = rootView.findViewById(R.id.list);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: list");
        }
        FrameLayout container = rootView.findViewById(R.id.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: container");
        }
        // Throws ClassCastException if rootView is not a FrameLayout, and this is checked only
        // after all nine lookups have succeeded.
        return new ActivityBriveLinBinding((FrameLayout) rootView, back, avatar, nickname, coinText, progressBar, flipper, stepList, list, container);
    }
}
