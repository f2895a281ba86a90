package level

import android.graphics.Canvas
import android.graphics.Paint

/**
 * One stripe drawn on the crossword board (CrosswordBoardDrawable): a rounded bar starting at
 * (offsetX, offsetY), [width] long; [kind] 1003 is the light top edge, any other kind the shadow.
 */
class CrosswordCell {
    var offsetX: Float = 0f
    var offsetY: Float = 0f
    var width: Float = 0f
    var kind: Int = 0

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    fun draw(canvas: Canvas) {
        paint.color = if (kind == KIND_EDGE) 0x66FFFFFF else 0x22000000
        val length = if (width > 0f) width else canvas.width - 2 * offsetX
        canvas.drawRoundRect(offsetX, offsetY, offsetX + length, offsetY + STRIPE_HEIGHT, STRIPE_HEIGHT / 2, STRIPE_HEIGHT / 2, paint)
    }

    companion object {
        const val KIND_EDGE = 1003
        private const val STRIPE_HEIGHT = 4f
    }
}
