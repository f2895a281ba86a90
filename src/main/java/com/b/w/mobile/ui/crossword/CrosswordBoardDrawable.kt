/*
 * Draws a crossword board in three layers: a background bitmap covering the canvas, a filled
 * rounded rectangle inset by the padding, and a list of cells. The cells depend on the canvas
 * width, so they are built from the first canvas drawn and are not rebuilt afterwards, because
 * nothing here clears the list. While the drawable is started, each draw posts a delayed message
 * whose handler invalidates the drawable, so frames repeat about every 16 ms until stop() clears
 * the flag.
 */
package com.b.w.mobile.ui.crossword

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import app.ad.report.StringLookup
import level.CrosswordCell

class CrosswordBoardDrawable(val context: Context) : Drawable(), Animatable {

    private val paint = Paint()
    /**
     * Delay between animation frames; 16 ms gives roughly 60 frames per second.
     */
    private val frameDelayMs = 16
    private var cornerRadius: Float =
        context.resources.getDimension(com.b.w.mobile.ui.core.R.dimen.crossword_corner_radius)
    private var padding: Float =
        context.resources.getDimension(com.b.w.mobile.ui.core.R.dimen.crossword_board_padding)
    /**
     * Set by start and cleared by stop; draw reads it to decide whether to schedule another frame.
     */
    private var running = false
    private val cells = ArrayList<CrosswordCell>()

    // Redraws the board on each delayed message while the animation runs
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        // Board area inset by padding on every side; a 400x300 canvas with padding 20 gives the
        // rectangle from (20,20) to (380,280).
        val boardRect = RectF(padding, padding, canvas.width - padding, canvas.height - padding)

        val fullRect = Rect(0, 0, canvas.width, canvas.height)

        val backgroundDrawable = context.resources.getDrawable(R.drawable.crossword_board_bg, null)

        canvas.run {
            // Source and destination are the same canvas-sized rectangle, so the bitmap is cropped
            // to the canvas size, not scaled; the resource must be a BitmapDrawable for this cast
            // to succeed.
            drawBitmap((backgroundDrawable as BitmapDrawable).bitmap, fullRect, fullRect, Paint())
            drawRoundRect(boardRect, cornerRadius, cornerRadius, paint)
        }
        if (cells.isEmpty()) {
            buildCells(canvas)
        }

        cells.forEach { it.draw(canvas) }

        // After stop(), a message that was already posted can still cause one more redraw, and
        // that redraw then posts nothing.
        if (running) {
            handler.sendEmptyMessageDelayed(0, frameDelayMs.toLong())
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun isRunning(): Boolean {
        return running
    }

    override fun start() {
        running = true
        invalidateSelf()
    }

    override fun stop() {
        running = false
    }

    /**
     * Reloads padding and radius, then adds two cells, both offset to (padding, cornerRadius);
     * only the second gets a width and kind 1003, e.g. canvas width 400, padding 20, radius 12
     * gives width 368.
     */
    fun buildCells(canvas: Canvas) {
        padding =
            context.resources.getDimension(com.b.w.mobile.ui.core.R.dimen.crossword_board_padding)
        cornerRadius =
            context.resources.getDimension(com.b.w.mobile.ui.core.R.dimen.crossword_corner_radius)
        var cell = CrosswordCell()
        cell.offsetX = padding
        cell.offsetY = cornerRadius
        cells.add(cell)
        cell = CrosswordCell()
        cell.width = canvas.width - padding - cornerRadius
        cell.kind = 1003
        cell.offsetX = padding
        cell.offsetY = cornerRadius
        cells.add(cell)
    }

    init {
        // Anti-aliased fill paint for the rounded board rectangle; its color string comes from
        // StringLookup.
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor(
                StringLookup.decode(
                    "",
                    ""
                )
            )
        }
    }
}
