/*
 * Custom view that draws a rounded progress bar filled with slanted stripes of two alternating
 * colors, which can scroll sideways. The constructor reads styled attributes, and most setters
 * change state and invalidate. onDraw clips to the filled part and paints the stripes shifted by
 * offset. A lazily built ValueAnimator drives offset and redraws each frame; it is created by the
 * first call to startAnimation() or stopAnimation(), or by attaching to a window.
 */
package Eff8410Efff

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.b.w.mobile.ui.core.R

class StripedProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val primaryPaint = Paint().apply { style = Paint.Style.FILL }
    private val secondaryPaint = Paint().apply { style = Paint.Style.FILL }
    private val path = Path()
    private var offset = 0f
    private var maxProgress = 100
    private var progress = 0
    private var cornerRadius = 20f
    private var slant = 45f
    private var stripeWidth = 20f
    private var duration = 3000L
    private var padding = 0f
    private var autoStart = false

    /**
     * Built on first access, which also switches the view to a hardware layer; the duration field
     * is read only at that moment, so later changes to it do not reach the animator.
     */
    private val animator by lazy {
        setLayerType(LAYER_TYPE_HARDWARE,null) // 硬件加速
        // offset runs from 0 to 360 px and jumps back to 0 on each repeat; with the default 20 px
        // stripes one color pair spans 40 px, and 360 is nine pairs, so the jump does not show.
        ValueAnimator.ofFloat(0f, 360f).apply { // 360为滚动度
            duration = this@StripedProgressView.duration // 动画时间
            repeatCount = ValueAnimator.INFINITE // 动画循环
            repeatMode = ValueAnimator.RESTART // 循环模式
            interpolator = LinearInterpolator() // 线性渐变
            addUpdateListener { offset = it.animatedValue as Float;invalidate() }
        }
    }

    init {
        context.theme.obtainStyledAttributes(attrs,
            R.styleable.StripedProgressView,0,0).apply {
            try {
                progress = getInt(R.styleable.StripedProgressView_progress,0)
                maxProgress = getInt(R.styleable.StripedProgressView_maxProgress,100)
                cornerRadius = getDimension(R.styleable.StripedProgressView_cornerRadius,20f)
                stripeWidth = getDimension(R.styleable.StripedProgressView_stripeWidth,20f)
                // slant is read as a dimension: the horizontal shift in pixels between a stripe's
                // top and bottom edges.
                slant = getDimension(R.styleable.StripedProgressView_slant,45f)
                padding = getDimension(R.styleable.StripedProgressView_padding,0f)
                autoStart = getBoolean(R.styleable.StripedProgressView_autoStart,false)
                // Falls back to 2000 ms, not the field's 3000, when the attribute is missing.
                duration = getInteger(R.styleable.StripedProgressView_duration,2000).toLong()
                primaryPaint.color = getColor(R.styleable.StripedProgressView_primaryColor,0)
                secondaryPaint.color = getColor(R.styleable.StripedProgressView_secondaryColor,0)
            }finally {
                recycle() // 必须回收资源
            }
        }
        if(autoStart) startAnimation()
    }

    /**
     * Does not invalidate, so the color shows on the next redraw.
     */
    fun setPrimaryColor(color: Int) {primaryPaint.color = color}

    fun setSecondaryColor(color: Int) {secondaryPaint.color = color}

    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        invalidate()
    }

    fun setMaxProgress(maxProgress: Int) {
        this.maxProgress = maxProgress
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    fun applyBackground(bgColor: Int, sColor: Int){
        // Only a plain color background is replaced, by a rounded, stroked one that uses the
        // current cornerRadius.
        if(background !is ColorDrawable) return
        val gradient = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(bgColor)
            setStroke(
                resources.getDimension(R.dimen.stripe_progress_stroke_width).toInt(),
                sColor
            )
            setCornerRadius(this@StripedProgressView.cornerRadius)
        }
        background = gradient
    }

    fun startAnimation() {animator.start()}

    fun stopAnimation() {animator.cancel()}

    // 移出窗口时暂停循环动画，重新挂上时继续
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.resume()
    }

    override fun onDetachedFromWindow() {
        animator.pause()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // Example: progress 50 of 100 on a 400 px view gives a 200 px filled width, inset by
        // padding on every side.
        val ratio = progress.toFloat()/maxProgress
        val progressWidth = width*ratio // 计算进度宽度
        val progressRect = RectF(
            padding, // 左边移动padding
            padding, // 上边移动padding
            progressWidth-padding, // 右边移动padding
            height-padding // 下边移动padding
        )
        canvas.save()
        path.reset()
        path.addRoundRect(progressRect,cornerRadius,cornerRadius, Path.Direction.CW) // 圆角矩形
        canvas.clipPath(path)
        // With the example's 200 px and 20 px stripes this is 12; starting at -24 leaves stripes
        // left of zero that slide in as offset grows toward 360.
        val totalStripes = (progressWidth/stripeWidth).toInt()+2
        for(i in -24..<totalStripes){
            val left = i * stripeWidth + offset
            val right = left + stripeWidth
            // For negative odd i, i % 2 is -1, so the colors still alternate across zero.
            val paint = if (i % 2 == 0) primaryPaint else secondaryPaint
            path.reset()
            // The one extra pixel on the left overlaps the previous stripe, and the bottom edge is
            // shifted left by slant to form a parallelogram.
            path.moveTo(left-1, padding)
            path.lineTo(right, padding)
            path.lineTo(
                right-slant,
                height-padding
                )
            path.lineTo(
                left-slant-1,
                height-padding
                )
            path.close()
            canvas.drawPath(path,paint)
        }
        canvas.restore()
    }
}
