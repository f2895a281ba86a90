/*
 * Gives typed access to the five text views of the battery-info layout. Either inflate overload
 * builds the view tree and passes it to bind, which looks up each view by id, stops at the first
 * one it cannot find, and hands the rest to the private constructor. getRoot returns the
 * LinearLayout the tree was bound from. Every field is final, so a binding stays tied to the
 * single tree it was made for.
 */
package com.b.w.mob.ui.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/fragment_battery_info.xml (no binding generator in this build). */
public final class FragmentBatteryInfoBinding implements ViewBinding {
    /**
     * The same view that bind received, only cast; getRoot returns it unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView chargingText;

    @NonNull
    public final TextView voltageText;

    @NonNull
    public final TextView temperatureText;

    @NonNull
    public final TextView capacityText;

    /**
     * Private, so bind is the only way to build one, and only after every view has been found.
     */
    private FragmentBatteryInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView levelText, @NonNull TextView chargingText, @NonNull TextView voltageText, @NonNull TextView temperatureText, @NonNull TextView capacityText) {
        this.rootView = rootView;
        this.levelText = levelText;
        this.chargingText = chargingText;
        this.voltageText = voltageText;
        this.temperatureText = temperatureText;
        this.capacityText = capacityText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBatteryInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBatteryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the root's layout_ attributes resolve
        // against that parent, yet returns the root itself rather than the parent. The root is
        // then added by hand only when asked. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_battery_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBatteryInfoBinding bind(@NonNull View rootView) {
        // findViewById searches rootView and everything below it. The ids are checked in this
        // order, and the first one missing ends binding with a NullPointerException that names it.
        TextView levelText = rootView.findViewById(R.id.levelText);
        if (levelText == null) {
            throw new NullPointerException("Missing required view with ID: levelText");
        }
        TextView chargingText = rootView.findViewById(R.id.chargingText);
        if (chargingText == null) {
            throw new NullPointerException("Missing required view with ID: chargingText");
        }
        TextView voltageText = rootView.findViewById(R.id.voltageText);
        if (voltageText == null) {
            throw new NullPointerException("Missing required view with ID: voltageText");
        }
        TextView temperatureText = rootView.findViewById(R.id.temperatureText);
        if (temperatureText == null) {
            throw new NullPointerException("Missing required view with ID: temperatureText");
        }
        TextView capacityText = rootView.findViewById(R.id.capacityText);
        if (capacityText == null) {
            throw new NullPointerException("Missing required view with ID: capacityText");
        }
        // The cast assumes the layout's root element is a LinearLayout; any other root type throws
        // ClassCastException here.
        return new FragmentBatteryInfoBinding((LinearLayout) rootView, levelText, chargingText, voltageText, temperatureText, capacityText);
    }
}
