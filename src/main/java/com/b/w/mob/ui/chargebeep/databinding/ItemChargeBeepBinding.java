/*
 * Wraps an inflated item_charge_beep layout and exposes its cover image, title and time texts,
 * play image and button text as public final fields. Callers either inflate the layout through one
 * of the two inflate methods or pass an already inflated view to bind. Both routes end in bind,
 * which looks up each child by ID and builds the holder. The root must be a LinearLayout, and
 * getRoot hands it back for adding to a list or parent.
 */
package com.b.w.mob.ui.chargebeep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/item_charge_beep.xml (no binding generator in this build). */
public final class ItemChargeBeepBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final TextView button;

    private ItemChargeBeepBinding(@NonNull LinearLayout rootView, @NonNull ImageView cover, @NonNull TextView titleText, @NonNull TextView timeText, @NonNull ImageView playButton, @NonNull TextView button) {
        this.rootView = rootView;
        this.cover = cover;
        this.titleText = titleText;
        this.timeText = timeText;
        this.playButton = playButton;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChargeBeepBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the inflated root gets no layout parameters from a parent,
        // so its own width and height attributes are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChargeBeepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout parameters
        // here. Attaching is done separately by addView, which means attachToParent true requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_charge_beep, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChargeBeepBinding bind(@NonNull View rootView) {
        // Lookups run in field order and stop at the first ID that is missing, whose name goes
        // into the NullPointerException message. For example, a layout with a cover but no
        // titleText fails on titleText and never reaches the later views.
        ImageView cover = rootView.findViewById(R.id.cover);
        if (cover == null) {
            throw new NullPointerException("Missing required view with ID: cover");
        }
        TextView titleText = rootView.findViewById(R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: titleText");
        }
        TextView timeText = rootView.findViewById(R.id.timeText);
        if (timeText == null) {
            throw new NullPointerException("Missing required view with ID: timeText");
        }
        ImageView playButton = rootView.findViewById(R.id.playButton);
        if (playButton == null) {
            throw new NullPointerException("Missing required view with ID: playButton");
        }
        TextView button = rootView.findViewById(R.id.button);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: button");
        }
        // The cast throws ClassCastException if the view passed in is not itself a LinearLayout,
        // even when all five children were found.
        return new ItemChargeBeepBinding((LinearLayout) rootView, cover, titleText, timeText, playButton, button);
    }
}
