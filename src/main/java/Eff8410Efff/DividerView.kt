/*
 * Draws one straight dashed line across the middle of a custom view. The constructors read sizes,
 * color and orientation from XML attributes into plain fields. Those fields feed a Paint that is
 * built lazily on first use. onDraw picks a horizontal or vertical line by comparing the
 * orientation field with the horizontal field.
 */
package Eff8410Efff

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.b.w.mobile.ui.core.R

public class DividerView : View {

    /**
     * onDraw uses this as the reference value: an orientation equal to it draws across, and
     * anything else draws down. It is also the attribute default for orientation.
     */
    private var horizontal: Int = 0
    private var dashOn = 0
    private var dashOff = 0
    private var strokeWidth = 0
    private var color: Int = 0
    private var orientation: Int = 0
    private var spacing = 1

    // Created once on first use from the values set at that time
    private val paintLazy = lazy {
        Paint().apply {
            isAntiAlias = true
            color = this@DividerView.color
            style = Paint.Style.STROKE
            strokeWidth = this@DividerView.strokeWidth.toFloat()
            // Dash intervals are in pixels with zero phase. For example, 5 on and 5 off repeats a
            // 5px dash and a 5px gap.
            pathEffect = DashPathEffect(floatArrayOf(getDashOn().toFloat(), getDashOff().toFloat()), 0f)
        }
    }
    @get:JvmName("paintValue") private val paint by paintLazy

    public fun getDashOn(): Int {
        return dashOn
    }

    public fun getDashOff(): Int {
        return dashOff
    }

    public fun getStrokeWidth(): Int {
        return strokeWidth
    }

    public fun getHorizontal(): Int {
        return horizontal
    }

    public fun getSpacing(): Int {
        return spacing
    }

    public fun getOrientation(): Int {
        return orientation
    }

    /**
     * The first call builds the paint. Later calls to setColor, setStrokeWidth, setDashOn or
     * setDashOff only change fields and leave that paint unchanged.
     */
    public fun getPaint(): Paint {
        return paint
    }

    public fun getColor(): Int {
        return color
    }

    public constructor(context: Context) : super(context) {
        readAttributes(context, null)
    }

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    public constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }

    /**
     * Does nothing without attrs or a context, so the fields keep their initial values. Otherwise
     * the defaults are 5px dash on and off, a 3px stroke and black, and the typed array is
     * recycled once read.
     */
    fun readAttributes(context: Context?, attrs: AttributeSet?) {
        if(attrs != null) {
            var stylable = context?.obtainStyledAttributes(attrs, R.styleable.DividerView)
            if(stylable != null) {
                var dashOnSize = stylable.getDimensionPixelSize(R.styleable.DividerView_dashOn, 5)
                this.dashOn = dashOnSize
                var dashOffSize = stylable.getDimensionPixelSize(R.styleable.DividerView_dashOff, 5)
                this.dashOff = dashOffSize
                var strokeSize = stylable.getDimensionPixelSize(R.styleable.DividerView_dashStrokeWidth, 3)
                this.strokeWidth = strokeSize
                var lineColor = stylable.getColor(R.styleable.DividerView_lineColor, Color.BLACK)
                this.color = lineColor
                // The default is horizontal as it stands now, which is 0 during construction, so a
                // missing attribute gives a horizontal line.
                var lineOrientation = stylable.getInt(R.styleable.DividerView_lineOrientation, this.horizontal)
                this.orientation = lineOrientation
                stylable.recycle()
            }
        }
    }

    /**
     * This setter and the ones after it only store the value; none of them requests a redraw.
     */
    public fun setDashOn(value: Int) {
        dashOn = value
    }

    public fun setDashOff(value: Int) {
        dashOff = value
    }

    public fun setStrokeWidth(value: Int) {
        strokeWidth = value
    }

    public fun setHorizontal(value: Int) {
        horizontal = value
    }

    public fun setSpacing(value: Int) {
        spacing = value
    }

    public fun setOrientation(value: Int) {
        orientation = value
    }

    public fun setColor(value: Int) {
        color = value
    }

    // Draws one line through the middle of the view, across or down
    public override fun onDraw(canvas: Canvas) {
        // A height of 10 gives midY 5, so the line runs from (0,5) to (width,5). The vertical
        // branch uses half the width the same way.
        if(getOrientation() == getHorizontal()) {
            val midY = getHeight() * 0.5f
            canvas.drawLine(0f, midY, getWidth().toFloat(), midY, getPaint())
        } else {
            val midX = getWidth() * 0.5f
            canvas.drawLine(midX, 0f, midX, getHeight().toFloat(), getPaint())
        }
    }
}
