/*
 * Binds item_brive_lin_day_task: a ConstraintLayout root with ten children found by ID. They are
 * three plain Views (topLine, bottomLine, divider), three ImageViews, three TextViews and a
 * ProgressBar. Inflating always ends in bind, which looks up all ten in a fixed order and
 * constructs the binding only after every one is found, so each field is non-null on any instance.
 */
package com.b.w.mob.ui.brivelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/item_brive_lin_day_task.xml (no binding generator in this build). */
public final class ItemBriveLinDayTaskBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a plain View, so a view of any class under this ID binds without a cast failure.
     * The same holds for bottomLine and divider.
     */
    @NonNull
    public final View topLine;

    @NonNull
    public final View bottomLine;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView taskTitle;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final TextView rewardText;

    @NonNull
    public final ImageView actionButton;

    @NonNull
    public final ImageView doneIcon;

    @NonNull
    public final View divider;

    /**
     * Private and reached only from bind, and each argument is stored unchanged in the field of
     * the same name.
     */
    private ItemBriveLinDayTaskBinding(@NonNull ConstraintLayout rootView, @NonNull View topLine, @NonNull View bottomLine, @NonNull ImageView statusIcon, @NonNull TextView taskTitle, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView rewardText, @NonNull ImageView actionButton, @NonNull ImageView doneIcon, @NonNull View divider) {
        this.rootView = rootView;
        this.topLine = topLine;
        this.bottomLine = bottomLine;
        this.statusIcon = statusIcon;
        this.taskTitle = taskTitle;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.rewardText = rewardText;
        this.actionButton = actionButton;
        this.doneIcon = doneIcon;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBriveLinDayTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout params from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBriveLinDayTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false on every call. The parent only gives the root matching layout
        // params, and attaching is left to the addView below.
        View root = inflater.inflate(R.layout.item_brive_lin_day_task, parent, false);
        // Needs a non-null parent when attachToParent is true, or addView throws
        // NullPointerException. The root is added before bind runs, so if bind then fails, the
        // root stays attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups follow field order, from topLine to divider, and stop at the first absent ID with a
     * NullPointerException that names it. For example, a layout lacking both rewardText and
     * doneIcon reports rewardText. A view found under an ImageView, TextView or ProgressBar ID but
     * of another class throws ClassCastException at its assignment.
     */
    @NonNull
    public static ItemBriveLinDayTaskBinding bind(@NonNull View rootView) {
        View topLine = rootView.findViewById(R.id.topLine);
        if (topLine == null) {
            throw new NullPointerException("Missing required view with ID: topLine");
        }
        View bottomLine = rootView.findViewById(R.id.bottomLine);
        if (bottomLine == null) {
            throw new NullPointerException("Missing required view with ID: bottomLine");
        }
        ImageView statusIcon = rootView.findViewById(R.id.statusIcon);
        if (statusIcon == null) {
            throw new NullPointerException("Missing required view with ID: statusIcon");
        }
        TextView taskTitle = rootView.findViewById(R.id.taskTitle);
        if (taskTitle == null) {
            throw new NullPointerException("Missing required view with ID: taskTitle");
        }
        ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: progressBar");
        }
        TextView progressText = rootView.findViewById(R.id.progressText);
        if (progressText == null) {
            throw new NullPointerException("Missing required view with ID: progressText");
        }
        TextView rewardText = rootView.findViewById(R.id.rewardText);
        if (rewardText == null) {
            throw new NullPointerException("Missing required view with ID: rewardText");
        }
        ImageView actionButton = rootView.findViewById(R.id.actionButton);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: actionButton");
        }
        ImageView doneIcon = rootView.findViewById(R.id.doneIcon);
        if (doneIcon == null) {
            throw new NullPointerException("Missing required view with ID: doneIcon");
        }
        View divider = rootView.findViewById(R.id.divider);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: divider");
        }
        // Requires rootView itself to be a ConstraintLayout, or this throws ClassCastException
        // after all ten lookups have passed.
        return new ItemBriveLinDayTaskBinding((ConstraintLayout) rootView, topLine, bottomLine, statusIcon, taskTitle, progressBar, progressText, rewardText, actionButton, doneIcon, divider);
    }
}
