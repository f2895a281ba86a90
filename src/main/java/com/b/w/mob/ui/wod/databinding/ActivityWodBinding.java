/*
 * Holds the almanac screen's views. inflate builds the activity_wod tree, optionally attaches it
 * to a parent, and passes it to bind, which finds the custom status bar and six text views by ID
 * before creating the holder. bind checks every field for null, so code using a binding can read
 * them without checks. The status bar field is typed WodStatusBar, so the view under the statusBar
 * ID must be that class, or the assignment throws ClassCastException.
 */
package com.b.w.mob.ui.wod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.b.w.mob.ui.wod.WodStatusBar;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/activity_wod.xml (no binding generator in this build). */
public final class ActivityWodBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Custom title view; through this reference the screen can call its startEntryAnimation.
     */
    @NonNull
    public final WodStatusBar statusBar;

    /**
     * yearNumber, monthNumber, dayNumber, monthText, yearText and todayText are plain TextViews.
     * bind only checks that each exists, never what text it holds.
     */
    @NonNull
    public final TextView yearNumber;

    @NonNull
    public final TextView monthNumber;

    @NonNull
    public final TextView dayNumber;

    @NonNull
    public final TextView monthText;

    @NonNull
    public final TextView yearText;

    @NonNull
    public final TextView todayText;

    private ActivityWodBinding(@NonNull ConstraintLayout rootView, @NonNull WodStatusBar statusBar, @NonNull TextView yearNumber, @NonNull TextView monthNumber, @NonNull TextView dayNumber, @NonNull TextView monthText, @NonNull TextView yearText, @NonNull TextView todayText) {
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.yearNumber = yearNumber;
        this.monthNumber = monthNumber;
        this.dayNumber = dayNumber;
        this.monthText = monthText;
        this.yearText = yearText;
        this.todayText = todayText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWodBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root gets no layout params from its XML attributes at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, if given, is used only to build layout params; the explicit addView below
        // needs it non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_wod, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWodBinding bind(@NonNull View rootView) {
        // Checked first: if statusBar is missing, none of the text views are looked up and the
        // exception names statusBar alone.
        WodStatusBar statusBar = rootView.findViewById(R.id.statusBar);
        if (statusBar == null) {
            throw new NullPointerException("Missing required view with ID: statusBar");
        }
        TextView yearNumber = rootView.findViewById(R.id.yearNumber);
        if (yearNumber == null) {
            throw new NullPointerException("Missing required view with ID: yearNumber");
        }
        TextView monthNumber = rootView.findViewById(R.id.monthNumber);
        if (monthNumber == null) {
            throw new NullPointerException("Missing required view with ID: monthNumber");
        }
        TextView dayNumber = rootView.findViewById(R.id.dayNumber);
        if (dayNumber == null) {
            throw new NullPointerException("Missing required view with ID: dayNumber");
        }
        TextView monthText = rootView.findViewById(R.id.monthText);
        if (monthText == null) {
            throw new NullPointerException("Missing required view with ID: monthText");
        }
        TextView yearText = rootView.findViewById(R.id.yearText);
        if (yearText == null) {
            throw new NullPointerException("Missing required view with ID: yearText");
        }
        TextView todayText = rootView.findViewById(R.id.todayText);
        if (todayText == null) {
            throw new NullPointerException("Missing required view with ID: todayText");
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new ActivityWodBinding((ConstraintLayout) rootView, statusBar, yearNumber, monthNumber, dayNumber, monthText, yearText, todayText);
    }
}
