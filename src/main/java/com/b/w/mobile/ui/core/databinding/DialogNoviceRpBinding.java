/*
 * Exposes nine views of the dialog_novice_rp layout through final fields, among them a
 * LottieAnimationView and several plain Views. Every inflate call routes through bind, and bind
 * routes through the private constructor. The constructor takes the LinearLayout root and resolves
 * each child by ID in a single pass. After construction nothing changes, so holders can keep the
 * binding as long as the root view lives.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding of layout/dialog_novice_rp (no binding generator in this build). */
public final class DialogNoviceRpBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView countdownText;
    @NonNull
    public final android.widget.TextView closeButton;
    @NonNull
    public final android.widget.TextView rewardText;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieView;
    @NonNull
    public final android.widget.ImageView pulseImage;
    @NonNull
    public final android.view.View handLeft;
    @NonNull
    public final android.view.View handRight;
    @NonNull
    public final android.view.View waveLayer;
    @NonNull
    public final android.widget.FrameLayout layout;

    /**
     * The order of lookups does not matter, because each one searches from the root independently.
     * An ID missing from the layout gives a null field, since the results are not checked.
     */
    private DialogNoviceRpBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.countdownText = rootView.findViewById(R.id.countdownText);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.rewardText = rootView.findViewById(R.id.rewardText);
        this.lottieView = rootView.findViewById(R.id.lottieView);
        this.pulseImage = rootView.findViewById(R.id.pulseImage);
        this.handLeft = rootView.findViewById(R.id.handLeft);
        this.handRight = rootView.findViewById(R.id.handRight);
        this.waveLayer = rootView.findViewById(R.id.waveLayer);
        this.layout = rootView.findViewById(R.id.layout);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoviceRpBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching. The root's layout_ attributes then have
        // no parent to build params from, and the caller must add the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoviceRpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only informs the layout params here. The optional addView below
        // does the actual attaching and needs parent non-null.
        View root = inflater.inflate(R.layout.dialog_novice_rp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoviceRpBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the view passed in is a LinearLayout.
        return new DialogNoviceRpBinding((android.widget.LinearLayout) rootView);
    }
}
