/*
 * Binds the item_simple_chat_message row: a LinearLayout root holding an NPC icon, a message
 * TextView, a description TextView and ImageView, and an action ImageView. inflate creates the
 * tree, and bind checks all five child IDs in declaration order. A binding exists only when every
 * view is present; the first absent ID ends the check with a NullPointerException naming it.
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

/** Hand-written view binding for layout/item_simple_chat_message.xml (no binding generator in this build). */
public final class ItemSimpleChatMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView npcIcon;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final ImageView descImage;

    @NonNull
    public final ImageView actionButton;

    private ItemSimpleChatMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView npcIcon, @NonNull TextView messageText, @NonNull TextView descText, @NonNull ImageView descImage, @NonNull ImageView actionButton) {
        this.rootView = rootView;
        this.npcIcon = npcIcon;
        this.messageText = messageText;
        this.descText = descText;
        this.descImage = descImage;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSimpleChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSimpleChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps the root's layout params sized for
        // that parent. It also lets a RecyclerView, which adds rows itself, do the attaching.
        View root = inflater.inflate(R.layout.item_simple_chat_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSimpleChatMessageBinding bind(@NonNull View rootView) {
        int id;
        // The checks run npc_icon, message_text, desc_text, desc_image, action_button. If both
        // desc_text and action_button were absent, the error would report desc_text, because the
        // block exits at the first null.
        missingId: {
            id = R.id.npc_icon;
            ImageView npcIcon = ViewBindings.findChildViewById(rootView, id);
            if (npcIcon == null) {
                break missingId;
            }
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.desc_text;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }
            id = R.id.desc_image;
            ImageView descImage = ViewBindings.findChildViewById(rootView, id);
            if (descImage == null) {
                break missingId;
            }
            id = R.id.action_button;
            ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // All five views are non-null here, matching the @NonNull fields. The root cast fails
            // with a ClassCastException if the layout's root is not a LinearLayout.
            return new ItemSimpleChatMessageBinding((LinearLayout) rootView, npcIcon, messageText, descText, descImage, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
