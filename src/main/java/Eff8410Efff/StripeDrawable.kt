/*
 * Drawable that fills its bounds with one color or a top-to-bottom gradient and ends in a downward
 * curved bottom edge. draw() paints a rectangle down to arcHeight above the bottom, then a
 * quadratic curve below it with the same paint, taking gradient stops from computeStops().
 */
package Eff8410Efff

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

internal class StripeDrawable(val arcHeight: Int,vararg val colors: Int): Drawable(){
    /**
     * Spreads stops evenly from 0 to 1; three colors give step 0.5 and stops [0, 0.5, 1].
     */
    private fun computeStops(): FloatArray{
        if(colors.size<2) return floatArrayOf(1f)
        var step=1.0f/(colors.size-1)
        val data = mutableListOf<Float>()
        var current=0f
        while (current<1.0f){
            data.add(current)
            current+=step
        }
        data.add(1f)
        return data.toFloatArray()
    }

    override fun draw(canvas: Canvas) {
        val width=  bounds.width()
        val height= bounds.height()
        val paint = Paint().apply {
            isAntiAlias = true // 抗锯齿
        }
        if(colors.size == 1) paint.color = colors[0]
        else paint.shader=
            LinearGradient(
                0f, 0f,
                0f, height.toFloat(),
                colors,
                computeStops(),
                Shader.TileMode.CLAMP // 渐变模式
            )
        paint.style=Paint.Style.FILL
        canvas.drawRect(Rect(0,0,width,height-arcHeight), paint) // 直角矩形
        // 创建路径
        val path = Path()
        path.moveTo(0f, (height - arcHeight).toFloat())
        // The control point at the bottom centre bends the curve down to full height, and filling
        // the path closes it back along the straight edge.
        path.quadTo(
            (width/2).toFloat(), height.toFloat(),
            width.toFloat(), (height - arcHeight).toFloat()
        )
        // 绘制路径
        canvas.drawPath(path, paint)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun getOpacity(): Int {
        // The corners beside the curve stay undrawn, so the drawable is not opaque.
        return PixelFormat.TRANSLUCENT
    }
}
