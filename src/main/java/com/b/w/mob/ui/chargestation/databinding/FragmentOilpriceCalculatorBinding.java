/*
 * Binds the fragment_oilprice_calculator form: three EditTexts for price, amount and density, a
 * calculateButton TextView, and two TextViews for results in liters and tons. The class only finds
 * and holds these views; it reads no input and computes nothing. Both inflate overloads delegate
 * to bind, which checks the six IDs in declaration order and then casts the root to LinearLayout.
 * Any code that reads the edits or writes the results works through these public fields after
 * binding succeeds.
 */
package com.b.w.mob.ui.chargestation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/fragment_oilprice_calculator.xml (no binding generator in this build). */
public final class FragmentOilpriceCalculatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The three input fields are typed EditText, so a layout that puts a plain TextView under one
     * of these IDs fails during bind and does not bind as read-only.
     */
    @NonNull
    public final EditText priceEdit;

    @NonNull
    public final EditText amountEdit;

    @NonNull
    public final EditText densityEdit;

    /**
     * The button is held as a TextView, so any TextView subclass with this ID satisfies the
     * lookup.
     */
    @NonNull
    public final TextView calculateButton;

    @NonNull
    public final TextView resultLiters;

    @NonNull
    public final TextView resultTons;

    private FragmentOilpriceCalculatorBinding(@NonNull LinearLayout rootView, @NonNull EditText priceEdit, @NonNull EditText amountEdit, @NonNull EditText densityEdit, @NonNull TextView calculateButton, @NonNull TextView resultLiters, @NonNull TextView resultTons) {
        this.rootView = rootView;
        this.priceEdit = priceEdit;
        this.amountEdit = amountEdit;
        this.densityEdit = densityEdit;
        this.calculateButton = calculateButton;
        this.resultLiters = resultLiters;
        this.resultTons = resultTons;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOilpriceCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent in this case, so the form's root layout attributes stay unresolved
        // until a container adopts it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOilpriceCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the holder can be built before attaching. attachToParent true
        // therefore needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_oilprice_calculator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOilpriceCalculatorBinding bind(@NonNull View rootView) {
        // Each lookup is checked before the next one. For example, a layout missing both
        // densityEdit and resultTons reports only densityEdit, because that is the first failure
        // reached.
        EditText priceEdit = rootView.findViewById(R.id.priceEdit);
        if (priceEdit == null) {
            throw new NullPointerException("Missing required view with ID: priceEdit");
        }
        EditText amountEdit = rootView.findViewById(R.id.amountEdit);
        if (amountEdit == null) {
            throw new NullPointerException("Missing required view with ID: amountEdit");
        }
        EditText densityEdit = rootView.findViewById(R.id.densityEdit);
        if (densityEdit == null) {
            throw new NullPointerException("Missing required view with ID: densityEdit");
        }
        TextView calculateButton = rootView.findViewById(R.id.calculateButton);
        if (calculateButton == null) {
            throw new NullPointerException("Missing required view with ID: calculateButton");
        }
        // The result views are required just like the inputs, so a layout without the tons result
        // cannot be bound at all.
        TextView resultLiters = rootView.findViewById(R.id.resultLiters);
        if (resultLiters == null) {
            throw new NullPointerException("Missing required view with ID: resultLiters");
        }
        TextView resultTons = rootView.findViewById(R.id.resultTons);
        if (resultTons == null) {
            throw new NullPointerException("Missing required view with ID: resultTons");
        }
        // The root element of the layout must be a LinearLayout, or this cast throws.
        return new FragmentOilpriceCalculatorBinding((LinearLayout) rootView, priceEdit, amountEdit, densityEdit, calculateButton, resultLiters, resultTons);
    }
}
