/*
 * Binds one treasure-box row of the prize-wheel list; the adapter's createBinding inflates one per
 * row. bind checks that the icon, progress bar and text exist before wrapping them with the
 * LinearLayout root. A missing child aborts with a NullPointerException naming it, so no field is
 * ever left null.
 */
package com.b.w.mobile.ui.pwheel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding for layout/item_treasure_box.xml (no binding generator in this build). */
public final class ItemTreasureBoxBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView boxIcon;

    @NonNull
    public final ProgressBar boxProgress;

    @NonNull
    public final TextView boxText;

    /**
     * Reached only from bind, after all three views were found.
     */
    private ItemTreasureBoxBinding(@NonNull LinearLayout rootView, @NonNull ImageView boxIcon, @NonNull ProgressBar boxProgress, @NonNull TextView boxText) {
        this.rootView = rootView;
        this.boxIcon = boxIcon;
        this.boxProgress = boxProgress;
        this.boxText = boxText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTreasureBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTreasureBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the row take layout params from the
        // RecyclerView, while the list itself does the attaching. The adapter passes false.
        View root = inflater.inflate(R.layout.item_treasure_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTreasureBoxBinding bind(@NonNull View rootView) {
        int id;
        // The last id assigned before a break is the missing one; the checks run icon, then
        // progress, then text.
        missingId: {
            id = R.id.box_icon;
            ImageView boxIcon = ViewBindings.findChildViewById(rootView, id);
            if (boxIcon == null) {
                break missingId;
            }
            id = R.id.box_progress;
            ProgressBar boxProgress = ViewBindings.findChildViewById(rootView, id);
            if (boxProgress == null) {
                break missingId;
            }
            id = R.id.box_text;
            TextView boxText = ViewBindings.findChildViewById(rootView, id);
            if (boxText == null) {
                break missingId;
            }
            // The layout's root must be a LinearLayout, or this cast throws.
            return new ItemTreasureBoxBinding((LinearLayout) rootView, boxIcon, boxProgress, boxText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
