/*
 * Provides typed access to the about screen's views. inflate creates the activity_about tree,
 * optionally adds it to a parent, and hands the root to bind, which wraps it. The constructor then
 * resolves the title bar, icon, three texts and two button views by ID. All lookups happen once,
 * when the binding is built, so later changes to the tree are not reflected in the fields.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/activity_about (no binding generator in this build). */
public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final com.b.w.mobile.ui.core.view.TitleBar titleBar;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView appNameText;
    @NonNull
    public final android.widget.TextView versionText;
    @NonNull
    public final android.widget.TextView linkText;
    @NonNull
    public final android.widget.TextView agreementButton;
    @NonNull
    public final android.widget.TextView privacyButton;

    /**
     * Each field is filled by findViewById on the root, which searches the root and all of its
     * descendants for the ID.
     */
    private ActivityAboutBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.titleBar);
        this.iconImage = rootView.findViewById(R.id.iconImage);
        this.appNameText = rootView.findViewById(R.id.appNameText);
        this.versionText = rootView.findViewById(R.id.versionText);
        this.linkText = rootView.findViewById(R.id.linkText);
        this.agreementButton = rootView.findViewById(R.id.agreementButton);
        this.privacyButton = rootView.findViewById(R.id.privacyButton);
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are ignored until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, if given, supplies layout params; a true attachToParent requires it to be
        // non-null for the addView call.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // Casting enforces a ConstraintLayout root; any other root type throws ClassCastException.
        return new ActivityAboutBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView);
    }
}
