/*
 * Gives typed access to the four views of one music-timer list row. inflate creates the row
 * detached, optionally adds it to a parent, and passes it to bind, which resolves each view by ID
 * before building the holder. bind checks the views in field order and stops at the first missing
 * one, so a layout lacking any of the four IDs fails with NullPointerException.
 */
package com.b.w.mob.ui.musictimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/item_music_timer.xml (no binding generator in this build). */
public final class ItemMusicTimerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutItem;

    @NonNull
    public final AppCompatImageView ivCover;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    private ItemMusicTimerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutItem, @NonNull AppCompatImageView ivCover, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle) {
        this.rootView = rootView;
        this.layoutItem = layoutItem;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMusicTimerBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with no parent and no attach, so the row's root layout_ attributes are not
        // applied until it is added somewhere with params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMusicTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the add below stays explicit. With attachToParent true, a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.item_music_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMusicTimerBinding bind(@NonNull View rootView) {
        // Lookups run in field order, and the first null throws before later IDs are tried, so the
        // message names only one missing view.
        LinearLayout layoutItem = rootView.findViewById(R.id.layoutItem);
        if (layoutItem == null) {
            throw new NullPointerException("Missing required view with ID: layoutItem");
        }
        AppCompatImageView ivCover = rootView.findViewById(R.id.ivCover);
        if (ivCover == null) {
            throw new NullPointerException("Missing required view with ID: ivCover");
        }
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: tvTitle");
        }
        TextView tvSubtitle = rootView.findViewById(R.id.tvSubtitle);
        if (tvSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: tvSubtitle");
        }
        // A root that is not a LinearLayout throws ClassCastException here; the four views are
        // passed in constructor order.
        return new ItemMusicTimerBinding((LinearLayout) rootView, layoutItem, ivCover, tvTitle, tvSubtitle);
    }
}
