/*
 * Binds the dialog_sign layout: a RecyclerView, a close TextView, an ImageView used as
 * watchAdButton, a day count TextView and two FrameLayouts, all under a LinearLayout root. Both
 * inflate overloads go through bind, and bind goes to the private constructor, which resolves all
 * six children once by ID. The binding holds only these references. Anything the views need, such
 * as the RecyclerView's adapter, is set up by the code that uses the binding.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_sign (no binding generator in this build). */
public final class DialogSignBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView closeButton;
    @NonNull
    public final android.widget.ImageView watchAdButton;
    @NonNull
    public final android.widget.TextView dayCountText;
    @NonNull
    public final android.widget.FrameLayout adContainer;
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    /**
     * Each lookup starts from the root and returns the first view with the ID, at any depth. A
     * missing ID leaves its field null, because nothing checks the results.
     */
    private DialogSignBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.watchAdButton = rootView.findViewById(R.id.watchAdButton);
        this.dayCountText = rootView.findViewById(R.id.dayCountText);
        this.adContainer = rootView.findViewById(R.id.adContainer);
        this.rootLayout = rootView.findViewById(R.id.rootLayout);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSignBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root unattached and without parent-based layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives layout params that fit parent.
        // The addView that follows attaches the root only when requested and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSignBinding bind(@NonNull View rootView) {
        // The cast fails with ClassCastException if the root is not a LinearLayout.
        return new DialogSignBinding((android.widget.LinearLayout) rootView);
    }
}
