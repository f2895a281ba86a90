/*
 * Binds the prize-wheel screen's layout to typed fields. Either inflate call builds the view tree
 * and hands it to bind. bind looks up the five required children by id and builds the holder, or
 * fails at the first child it cannot find. The fields are final and set once in the private
 * constructor, so a binding always refers to one inflated tree, and each new view needs a new
 * inflate.
 */
package com.b.w.mobile.ui.pwheel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding for layout/fragment_prize_wheel.xml (no binding generator in this build). */
public final class FragmentPrizeWheelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout wheelContainer;

    @NonNull
    public final LottieAnimationView wheelAnimation;

    @NonNull
    public final TextView spinButton;

    @NonNull
    public final SwitchCompat autoSpinSwitch;

    @NonNull
    public final RecyclerView treasureList;

    /**
     * Private, so instances come only from bind, which has already checked every view for null.
     */
    private FragmentPrizeWheelBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout wheelContainer, @NonNull LottieAnimationView wheelAnimation, @NonNull TextView spinButton, @NonNull SwitchCompat autoSpinSwitch, @NonNull RecyclerView treasureList) {
        this.rootView = rootView;
        this.wheelContainer = wheelContainer;
        this.wheelAnimation = wheelAnimation;
        this.spinButton = spinButton;
        this.autoSpinSwitch = autoSpinSwitch;
        this.treasureList = treasureList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPrizeWheelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPrizeWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated with attachToRoot false and then added by hand. This way the parent
        // still supplies layout params, while attaching stays a separate step controlled by
        // attachToParent.
        View root = inflater.inflate(R.layout.fragment_prize_wheel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPrizeWheelBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before the test. Breaking out of this block therefore
        // leaves the id of the first missing view for the error below; the views are checked in
        // field order.
        missingId: {
            id = R.id.wheel_container;
            // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
            FrameLayout wheelContainer = ViewBindings.findChildViewById(rootView, id);
            if (wheelContainer == null) {
                break missingId;
            }
            id = R.id.wheel_animation;
            LottieAnimationView wheelAnimation = ViewBindings.findChildViewById(rootView, id);
            if (wheelAnimation == null) {
                break missingId;
            }
            id = R.id.spin_button;
            TextView spinButton = ViewBindings.findChildViewById(rootView, id);
            if (spinButton == null) {
                break missingId;
            }
            id = R.id.auto_spin_switch;
            SwitchCompat autoSpinSwitch = ViewBindings.findChildViewById(rootView, id);
            if (autoSpinSwitch == null) {
                break missingId;
            }
            id = R.id.treasure_list;
            RecyclerView treasureList = ViewBindings.findChildViewById(rootView, id);
            if (treasureList == null) {
                break missingId;
            }
            // The cast requires the layout's root element to be a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new FragmentPrizeWheelBinding((ConstraintLayout) rootView, wheelContainer, wheelAnimation, spinButton, autoSpinSwitch, treasureList);
        }
        // Resolves the id to its resource name (package:id/name), so the message tells which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
