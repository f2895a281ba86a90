/*
 * Builds a frame-based title bar in code: a centred title, a start-aligned back glyph, and a
 * subtitle that is added on first use. Back does nothing until setup, or its aliases enableBack
 * and setupNavigation, attaches a click handler. That handler finishes the Activity found by
 * unwrapping the view's context.
 */
package com.b.w.mobile.ui.core.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Title bar of the core pages: a back control that closes the host activity and a centred title.
 */
class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val backView = TextView(context).apply {
        text = "<"
        textSize = 20f
        setPadding(32, 0, 32, 0)
        gravity = Gravity.CENTER
    }

    private val titleView = TextView(context).apply {
        textSize = 17f
        gravity = Gravity.CENTER
    }

    init {
        // The title is added first, so the back view added after it draws above the title and gets
        // touches where the two overlap.
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(backView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
    }

    var title: CharSequence?
        @JvmName("title") get() = titleView.text
        @JvmName("title") set(value) {
            titleView.text = value
        }

    fun setTitle(text: CharSequence?) {
        titleView.text = text
    }

    fun setTitle(resId: Int) {
        titleView.setText(resId)
    }

    private val subtitleView = TextView(context).apply {
        textSize = 12f
        gravity = Gravity.CENTER
    }

    fun setSubtitle(text: CharSequence?) {
        // The subtitle is added only once: its parent stays non-null after the first call, so
        // later calls only change the text.
        if (subtitleView.parent == null) {
            addView(subtitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM))
        }
        subtitleView.text = text
    }

    /** Back closes the host activity. */
    fun setup() {
        backView.setOnClickListener { hostActivity()?.finish() }
    }

    fun enableBack() = setup()

    fun setupNavigation() = setup()

    fun refresh() {
        requestLayout()
    }

    /**
     * Walks the ContextWrapper chain because a view's context may wrap the Activity inside other
     * wrappers. Returns null when no Activity is found.
     */
    private fun hostActivity(): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
