/*
 * Binds dialog_brive_lin_guide2: a FrameLayout root containing a LinearLayout panel, a nickname
 * TextView and a RecyclerView list. Callers either inflate the layout, which then goes through
 * bind, or bind an existing view. bind resolves all three IDs first, so an instance never holds a
 * null view.
 */
package com.b.w.mob.ui.brivelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/dialog_brive_lin_guide2.xml (no binding generator in this build). */
public final class DialogBriveLinGuide2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout panel;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final RecyclerView list;

    /**
     * Reached only from bind, and the values are stored as given.
     */
    private DialogBriveLinGuide2Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout panel, @NonNull TextView nickname, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.panel = panel;
        this.nickname = nickname;
        this.list = list;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBriveLinGuide2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBriveLinGuide2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, with the parent supplying layout params only. Attaching with
        // a null parent throws NullPointerException at addView, and that happens before bind runs.
        View root = inflater.inflate(R.layout.dialog_brive_lin_guide2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBriveLinGuide2Binding bind(@NonNull View rootView) {
        // Lookups go panel, nickname, list. findViewById searches the whole subtree, and the first
        // missing ID stops binding with a NullPointerException that names it.
        LinearLayout panel = rootView.findViewById(R.id.panel);
        if (panel == null) {
            throw new NullPointerException("Missing required view with ID: panel");
        }
        TextView nickname = rootView.findViewById(R.id.nickname);
        if (nickname == null) {
            throw new NullPointerException("Missing required view with ID: nickname");
        }
        RecyclerView list = rootView.findViewById(R.id.list);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: list");
        }
        // Requires rootView to be a FrameLayout, or this cast throws ClassCastException.
        return new DialogBriveLinGuide2Binding((FrameLayout) rootView, panel, nickname, list);
    }
}
