/*
 * A TextView that draws its own background from XML attributes: applyStyle reads the colours,
 * corner radius, stroke and gradient direction once from the styled attributes, builds a single
 * GradientDrawable and sets it as the background. Each constructor runs the superclass setup first
 * and then applyStyle.
 */
package com.b.w.mobile.ui.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.b.w.mobile.ui.core.R;

public class RoundCornerTextView extends AppCompatTextView {
    public final void applyStyle(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.RoundCornerTextView);
        // colorEnd falls back to colorStart, so setting only colorStart gives a solid fill with
        // two equal stops.
        int textColor = typedArray.getColor(R.styleable.RoundCornerTextView_textColor, Color.BLACK);
        int colorStart = typedArray.getColor(R.styleable.RoundCornerTextView_colorStart, Color.TRANSPARENT);
        int colorEnd = typedArray.getColor(R.styleable.RoundCornerTextView_colorEnd, colorStart);
        float corner = typedArray.getDimension(R.styleable.RoundCornerTextView_corner, 0f);
        int strokeColor = typedArray.getColor(R.styleable.RoundCornerTextView_strokeColor, Color.TRANSPARENT);
        float strokeWidth = typedArray.getDimension(R.styleable.RoundCornerTextView_strokeWidth, 0f);
        // The fallback of 100 matches none of the switch cases, so when no angle is given the
        // drawable keeps its own default orientation.
        int angle = typedArray.getInt(R.styleable.RoundCornerTextView_angle, 100);
        typedArray.recycle();

        GradientDrawable gradientDrawable = new GradientDrawable();
        switch (angle) {
            case 0:
                gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                break;
            case 1:
                gradientDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
                break;
            case 2:    //vertical
                gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                break;
            case 3:
                gradientDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
                break;
        }
        // The gradient always has exactly two colour stops, running from start to end along the
        // chosen orientation.
        gradientDrawable.setColors(new int[]{
                colorStart,
                colorEnd
        });
        gradientDrawable.setCornerRadius(corner);
        // The stroke is set after attaching, but it is still drawn because it changes the same
        // drawable instance that is now the background.
        setBackgroundDrawable(gradientDrawable);
        // The int cast drops the fraction of the width, so a 1.5px stroke is drawn 1px wide.
        gradientDrawable.setStroke((int) strokeWidth, strokeColor);
        setTextColor(textColor);

    }

    public RoundCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle(attrs);
    }

    public RoundCornerTextView(Context context) {
        super(context);
        // There is no AttributeSet in code-only construction, so null is passed and every value
        // comes from the fallbacks in applyStyle.
        applyStyle(null);
    }

    public RoundCornerTextView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        applyStyle(set);
    }

}
