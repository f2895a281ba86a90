/*
 * Draws text with an outline. When strokeWidth is above zero, onDraw runs the superclass drawing
 * twice: first filled in the normal text color, then stroked in strokeColor. Every constructor
 * calls initAttributes, which reads the outline color, width and fake-bold flag from XML. The
 * drawingStroke flag suppresses the invalidate calls triggered by the temporary text-color swaps
 * during drawing.
 */
package com.b.w.mobile.ui.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.AutoSizeableTextView

import com.b.w.mobile.ui.core.R

@SuppressLint("RestrictedApi")
class OutlineTextView : AppCompatTextView, AutoSizeableTextView {
    @JvmField
    var strokeWidth = 0f

    @JvmField
    var strokeColor = 0
    @JvmField
    var drawingStroke = false
    @JvmField
    var defaultStrokeWidth = 0f
    @JvmField
    var boldText = false

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    /**
     * Runs after the field initializers, so defaultStrokeWidth is still 0f here. Without a
     * strokeWidth attribute the outline is therefore off. A missing strokeColor attribute falls
     * back to the current text color.
     */
    fun initAttributes(context: Context?, attrs: AttributeSet?) {
        if (attrs != null) {
            val styledAttributes =
                context?.obtainStyledAttributes(attrs, R.styleable.OutlineTextView)
            strokeColor = styledAttributes!!.getColor(R.styleable.OutlineTextView_strokeColor, currentTextColor)
            strokeWidth =
                styledAttributes.getDimension(R.styleable.OutlineTextView_strokeWidth, defaultStrokeWidth)
            // fakeBold takes effect only through the outlined path in onDraw.
            boldText = styledAttributes.getBoolean(R.styleable.OutlineTextView_fakeBold, false)
            styledAttributes.recycle()
        } else {
            strokeColor = currentTextColor
            strokeWidth = defaultStrokeWidth
        }
        strokeWidth = strokeWidth
    }

    /**
     * These setters do not invalidate, so a new value shows up only at the next redraw.
     */
    fun updateStrokeColor(color: Int) {
        strokeColor = color
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth = width
    }

    /**
     * Converts to pixels. For example, COMPLEX_UNIT_DIP with 2f on a density of 3 gives 6 px.
     */
    fun setStrokeDimension(unit: Int, width: Float) {
        strokeWidth = TypedValue.applyDimension(unit, width, context.resources.displayMetrics)
    }

    override fun invalidate() {
        // Without this early return, the setTextColor calls inside onDraw would request another
        // draw on every frame.
        if (drawingStroke) {
            return
        }
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeWidth > 0) {
            drawingStroke = true
            val textPaint = getPaint()
            // The filled pass comes first so that the stroked pass lands on top of it.
            textPaint.style = Paint.Style.FILL
            textPaint.isFakeBoldText = boldText
            super.onDraw(canvas)
            // The real text color is saved here and restored after the stroked pass, so getters
            // outside onDraw never see the stroke color.
            val currentTextColor = currentTextColor
            textPaint.style = Paint.Style.STROKE
            textPaint.strokeWidth = strokeWidth
            super.setTextColor(strokeColor)
            super.onDraw(canvas)
            super.setTextColor(currentTextColor)
            drawingStroke = false
        } else {
            super.onDraw(canvas)
        }
    }
}
