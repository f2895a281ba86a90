/*
 * Binds the dialog_ad_novice_c_loading layout, holding its LinearLayout root and a ProgressBar.
 * Each factory path, inflate or bind, casts the root and constructs the object. The constructor
 * performs the only child lookup.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_ad_novice_c_loading (no binding generator in this build). */
public final class DialogAdNoviceCLoadingBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.ProgressBar progressBar;

    private DialogAdNoviceCLoadingBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById searches the root and its descendants, and the view found now stays in this
        // final field for the binding's life.
        this.progressBar = rootView.findViewById(R.id.progressBar);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAdNoviceCLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAdNoviceCLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false attachToRoot keeps inflate returning the layout root. A true attachToParent
        // with a null parent makes the following addView throw NullPointerException.
        View root = inflater.inflate(R.layout.dialog_ad_novice_c_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAdNoviceCLoadingBinding bind(@NonNull View rootView) {
        return new DialogAdNoviceCLoadingBinding((android.widget.LinearLayout) rootView);
    }
}
