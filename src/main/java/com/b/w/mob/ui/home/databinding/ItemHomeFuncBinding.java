/*
 * Binds one home function item: a card holding an icon, a second decorating image, a title and a
 * description, under a FrameLayout root. inflate builds the tree and bind finds the five views by
 * id, failing on the first missing one. Only then does the private constructor store them as final
 * fields.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/item_home_func.xml (no binding generator in this build). */
public final class ItemHomeFuncBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView adorn;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView desc;

    /**
     * Reached only from bind, after all five views are found.
     */
    private ItemHomeFuncBinding(@NonNull FrameLayout rootView, @NonNull CardView card, @NonNull ImageView icon, @NonNull ImageView adorn, @NonNull TextView title, @NonNull TextView desc) {
        this.rootView = rootView;
        this.card = card;
        this.icon = icon;
        this.adorn = adorn;
        this.title = title;
        this.desc = desc;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeFuncBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the row loses its layout_ attributes; for list rows the three-argument
        // form is the one that keeps them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeFuncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // For a list row, pass the RecyclerView as parent and false, so the row gets its layout
        // params without being added; RecyclerView adds rows itself. attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_home_func, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeFuncBinding bind(@NonNull View rootView) {
        // The card is looked up from the root, so icon and the later views are found whether or
        // not they sit inside it. The first missing id throws a NullPointerException naming it.
        CardView card = rootView.findViewById(R.id.card);
        if (card == null) {
            throw new NullPointerException("Missing required view with ID: card");
        }
        ImageView icon = rootView.findViewById(R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: icon");
        }
        ImageView adorn = rootView.findViewById(R.id.adorn);
        if (adorn == null) {
            throw new NullPointerException("Missing required view with ID: adorn");
        }
        TextView title = rootView.findViewById(R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: title");
        }
        TextView desc = rootView.findViewById(R.id.desc);
        if (desc == null) {
            throw new NullPointerException("Missing required view with ID: desc");
        }
        // The root element must be a FrameLayout or this cast throws ClassCastException.
        return new ItemHomeFuncBinding((FrameLayout) rootView, card, icon, adorn, title, desc);
    }
}
