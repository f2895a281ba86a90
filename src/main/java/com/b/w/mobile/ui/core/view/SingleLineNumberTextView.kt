/*
 * Applies the same asset-font selection as NumberTextView on top of SingleLineTextView, reading
 * the NumberTextView styleable so that both views accept the same fontAsset and fontType XML
 * attributes. A fontAsset path wins. Otherwise fontType values 1, 2 and 3 each load a distinct
 * StringLookup asset name, and every other value, including the default 0, loads a fourth. The
 * typeface is applied in init, after the superclass constructor has finished.
 */
package com.b.w.mobile.ui.core.view

import app.ad.report.StringLookup

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import com.b.w.mobile.ui.core.R

class SingleLineNumberTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    SingleLineTextView(context, attrs, defStyleAttr) {
    init {
        val sourceAttrs = context.obtainStyledAttributes(attrs, R.styleable.NumberTextView)
        val fontFamilyName =
            sourceAttrs.getString(R.styleable.NumberTextView_fontAsset)
        // When a path is present, fontType is never read.
        if (fontFamilyName != null) {
            val sourceFont =
                Typeface.createFromAsset(context.getAssets(), fontFamilyName)
            setTypeface(sourceFont)
        } else {
            // A missing attribute reads as 0 and falls to the else branch, as does any unlisted
            // value.
            when (sourceAttrs.getInt(R.styleable.NumberTextView_fontType, 0)) {
                1 -> this.setTypeface(
                    Typeface.createFromAsset(
                        context.getAssets(),
                        StringLookup.lookup("", "")
                    )
                )

                2 -> this.setTypeface(
                    Typeface.createFromAsset(
                        context.getAssets(),
                        StringLookup.lookup("", "")
                    )
                )

                3 -> this.setTypeface(
                    Typeface.createFromAsset(
                        context.getAssets(),
                        StringLookup.lookup("", "")
                    )
                )

                else -> this.setTypeface(
                    Typeface.createFromAsset(
                        context.getAssets(),
                        StringLookup.lookup("", "")
                    )
                )
            }
        }

        // Recycles only after all reads, and the TypedArray must not be used afterward.
        sourceAttrs.recycle()
    }
}
