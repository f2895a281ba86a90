/*
 * Binds the item_simple_chat row layout: a LinearLayout root with an ImageView and two TextViews
 * for a title and a last message. bind resolves the three child views by ID in order and throws,
 * naming the first one missing. The root itself is also exposed as itemLayout.
 */
package com.b.w.mobile.ui.gchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.b.w.mobile.ui.gchat.R;

/** Hand-written view binding for layout/item_simple_chat.xml (no binding generator in this build). */
public final class ItemSimpleChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same LinearLayout object as rootView, giving callers a public handle on the
     * whole row, for example to set a click listener on it.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView lastMessageView;

    private ItemSimpleChatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout, @NonNull ImageView imageView, @NonNull TextView titleView, @NonNull TextView lastMessageView) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.lastMessageView = lastMessageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSimpleChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSimpleChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; rows inside a RecyclerView need attachToParent
        // false, because the RecyclerView adds them itself.
        View root = inflater.inflate(R.layout.item_simple_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSimpleChatBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // itemLayout comes from casting the root instead of from an ID lookup, so it cannot be
            // missing. Because the cast happens first, a root that is not a LinearLayout fails
            // before any child is searched.
            LinearLayout itemLayout = (LinearLayout) rootView;
            id = R.id.image_view;
            // Each lookup searches the row's views for the ID. On null, the break leaves id at
            // this value so the exception names it.
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.last_message_view;
            TextView lastMessageView = ViewBindings.findChildViewById(rootView, id);
            if (lastMessageView == null) {
                break missingId;
            }
            return new ItemSimpleChatBinding((LinearLayout) rootView, itemLayout, imageView, titleView, lastMessageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
