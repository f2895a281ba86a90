/*
 * Holds an item_car_knowledge row: a LinearLayout root with a title TextView and a content
 * TextView. Rows are usually created with the three-argument inflate and a parent that is not
 * attached, then reused through the returned holder. bind finds the title first and then the
 * content. Either missing ID throws a NullPointerException that names it, and no partial holder is
 * ever returned.
 */
package com.b.w.mob.ui.chargestation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/item_car_knowledge.xml (no binding generator in this build). */
public final class ItemCarKnowledgeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView knowledgeTitleTv;

    @NonNull
    public final TextView knowledgeContentTv;

    private ItemCarKnowledgeBinding(@NonNull LinearLayout rootView, @NonNull TextView knowledgeTitleTv, @NonNull TextView knowledgeContentTv) {
        this.rootView = rootView;
        this.knowledgeTitleTv = knowledgeTitleTv;
        this.knowledgeContentTv = knowledgeContentTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCarKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the row without parent layout parameters because no container is passed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCarKnowledgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the caller decides attachment. Passing attachToParent true with a
        // null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_car_knowledge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCarKnowledgeBinding bind(@NonNull View rootView) {
        // The generic findViewById result is cast on assignment, so a non-TextView under this ID
        // throws ClassCastException.
        TextView knowledgeTitleTv = rootView.findViewById(R.id.knowledgeTitleTv);
        if (knowledgeTitleTv == null) {
            throw new NullPointerException("Missing required view with ID: knowledgeTitleTv");
        }
        TextView knowledgeContentTv = rootView.findViewById(R.id.knowledgeContentTv);
        if (knowledgeContentTv == null) {
            throw new NullPointerException("Missing required view with ID: knowledgeContentTv");
        }
        // Throws ClassCastException if the row's root view is not a LinearLayout.
        return new ItemCarKnowledgeBinding((LinearLayout) rootView, knowledgeTitleTv, knowledgeContentTv);
    }
}
