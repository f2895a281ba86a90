/*
 * Binds the pure-charge home screen: a top bar, the custom ChargeView, four status text views, the
 * function list and an action button, under a ConstraintLayout root. inflate builds the tree and
 * bind resolves all eight views by id in a fixed order, failing on the first one absent. Only
 * after every lookup succeeds does the private constructor store them, so each public field is
 * non-null for the binding's lifetime. The binding only holds references; it sets no text,
 * listener or adapter.
 */
package com.b.w.mob.ui.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.b.w.mob.ui.home.pure.ChargeView;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/fragment_pure_charge_home.xml (no binding generator in this build). */
public final class FragmentPureChargeHomeBinding implements ViewBinding {
    /**
     * The view bind received, cast to ConstraintLayout; returned as is by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout topBar;

    /**
     * A custom view class, so the layout must declare ChargeView under this id; the generic
     * findViewById result is cast to it.
     */
    @NonNull
    public final ChargeView chargeView;

    @NonNull
    public final TextView chargingView;

    @NonNull
    public final TextView powerText;

    @NonNull
    public final TextView remainTimeText;

    @NonNull
    public final TextView statusText;

    /**
     * The binding attaches no adapter or layout manager to this list; the caller has to supply
     * them for rows to appear.
     */
    @NonNull
    public final RecyclerView functionList;

    @NonNull
    public final TextView actionButton;

    private FragmentPureChargeHomeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout topBar, @NonNull ChargeView chargeView, @NonNull TextView chargingView, @NonNull TextView powerText, @NonNull TextView remainTimeText, @NonNull TextView statusText, @NonNull RecyclerView functionList, @NonNull TextView actionButton) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.chargeView = chargeView;
        this.chargingView = chargingView;
        this.powerText = powerText;
        this.remainTimeText = remainTimeText;
        this.statusText = statusText;
        this.functionList = functionList;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPureChargeHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached root with no parent layout params, so size attributes such as match_parent on
        // the root are not applied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPureChargeHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the root's layout_ attributes are kept and
        // the root, not the parent, is returned. It is added by hand only when asked, and that
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_pure_charge_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPureChargeHomeBinding bind(@NonNull View rootView) {
        // Each lookup is followed by its own null check, so a missing id fails right away with a
        // NullPointerException naming it, and no later lookups run.
        FrameLayout topBar = rootView.findViewById(R.id.topBar);
        if (topBar == null) {
            throw new NullPointerException("Missing required view with ID: topBar");
        }
        // A view of another class under this id makes the assignment throw ClassCastException
        // instead of the null check firing.
        ChargeView chargeView = rootView.findViewById(R.id.chargeView);
        if (chargeView == null) {
            throw new NullPointerException("Missing required view with ID: chargeView");
        }
        TextView chargingView = rootView.findViewById(R.id.chargingView);
        if (chargingView == null) {
            throw new NullPointerException("Missing required view with ID: chargingView");
        }
        TextView powerText = rootView.findViewById(R.id.powerText);
        if (powerText == null) {
            throw new NullPointerException("Missing required view with ID: powerText");
        }
        TextView remainTimeText = rootView.findViewById(R.id.remainTimeText);
        if (remainTimeText == null) {
            throw new NullPointerException("Missing required view with ID: remainTimeText");
        }
        TextView statusText = rootView.findViewById(R.id.statusText);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: statusText");
        }
        RecyclerView functionList = rootView.findViewById(R.id.functionList);
        if (functionList == null) {
            throw new NullPointerException("Missing required view with ID: functionList");
        }
        TextView actionButton = rootView.findViewById(R.id.actionButton);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: actionButton");
        }
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new FragmentPureChargeHomeBinding((ConstraintLayout) rootView, topBar, chargeView, chargingView, powerText, remainTimeText, statusText, functionList, actionButton);
    }
}
