/*
 * Binds the crossword option item layout, whose FrameLayout root doubles as the option container
 * and holds one text view. inflate builds the layout and hands the root to bind. bind only has to
 * find tv_option, since the container is the root itself. A missing tv_option raises a
 * NullPointerException with its resource name.
 */
package com.b.w.mobile.ui.crossword.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.b.w.mobile.ui.crossword.R;

/** Hand-written view binding for layout/item_crossword_option.xml (no binding generator in this build). */
public final class ItemCrosswordOptionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Refers to the same FrameLayout object as rootView, so changes made through either field
     * affect the same view.
     */
    @NonNull
    public final FrameLayout layoutOption;

    @NonNull
    public final TextView tvOption;

    private ItemCrosswordOptionBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutOption, @NonNull TextView tvOption) {
        this.rootView = rootView;
        this.layoutOption = layoutOption;
        this.tvOption = tvOption;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCrosswordOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCrosswordOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_crossword_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCrosswordOptionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The container is taken by casting the root rather than looked up, so it cannot be
            // reported missing; a non-FrameLayout root throws ClassCastException here instead.
            FrameLayout layoutOption = (FrameLayout) rootView;
            id = R.id.tv_option;
            // tv_option is the only required lookup. If it is absent, the break leaves id set to
            // it for the message below.
            TextView tvOption = ViewBindings.findChildViewById(rootView, id);
            if (tvOption == null) {
                break missingId;
            }
            return new ItemCrosswordOptionBinding((FrameLayout) rootView, layoutOption, tvOption);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
