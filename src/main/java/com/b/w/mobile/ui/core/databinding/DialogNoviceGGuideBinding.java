/*
 * Binds the dialog_novice_g_guide layout: two TextViews, an ImageView, a FrameLayout and one plain
 * View under a LinearLayout root. Inflation passes the root to bind, which casts it and builds the
 * binding. The constructor resolves each field by id a single time, so the fields keep the views
 * found at bind time.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_novice_g_guide (no binding generator in this build). */
public final class DialogNoviceGGuideBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView storeButton;
    /**
     * Plain View type, so the layout may use any view class for this id; only View methods are
     * available without a cast.
     */
    @NonNull
    public final android.view.View scaleLayer;
    @NonNull
    public final android.widget.ImageView clickImage;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.FrameLayout adContainer;

    private DialogNoviceGGuideBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.storeButton = rootView.findViewById(R.id.storeButton);
        this.scaleLayer = rootView.findViewById(R.id.scaleLayer);
        this.clickImage = rootView.findViewById(R.id.clickImage);
        this.countText = rootView.findViewById(R.id.countText);
        this.adContainer = rootView.findViewById(R.id.adContainer);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoviceGGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoviceGGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes layout parameters only. Attachment is left to the next step, so
        // inflate returns the layout root that bind needs.
        View root = inflater.inflate(R.layout.dialog_novice_g_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoviceGGuideBinding bind(@NonNull View rootView) {
        return new DialogNoviceGGuideBinding((android.widget.LinearLayout) rootView);
    }
}
