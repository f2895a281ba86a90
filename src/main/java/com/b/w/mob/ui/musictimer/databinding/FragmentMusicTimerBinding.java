/*
 * Binds the music-timer fragment layout to typed view references. inflate loads the layout
 * detached, optionally attaches it to a parent, and hands the root to bind, which finds the list
 * view and builds the holder. One binding holds views from one inflated tree, so a fresh tree
 * needs a fresh bind call.
 */
package com.b.w.mob.ui.musictimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/fragment_music_timer.xml (no binding generator in this build). */
public final class FragmentMusicTimerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by ID under the root, and bind refuses to build a binding without it, so callers can
     * use it without a null check.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private FragmentMusicTimerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMusicTimerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent and no attach, so the root's layout_ attributes cannot become
        // layout params and are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets a given parent supply layout params while the add
        // happens explicitly below. A true attachToParent needs a non-null parent, since addView
        // is called on it.
        View root = inflater.inflate(R.layout.fragment_music_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMusicTimerBinding bind(@NonNull View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: recyclerView");
        }
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new FragmentMusicTimerBinding((FrameLayout) rootView, recyclerView);
    }
}
