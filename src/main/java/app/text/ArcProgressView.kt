/*
 * Draws a circular arc progress indicator: a track arc spanning maxAngle, with a progress arc
 * drawn over it. Styled attributes are read at construction, and update then turns progress into a
 * sweep angle. That sweep is either drawn directly or animated by an ObjectAnimator that drives
 * setCurrentSweep. onDraw paints both arcs with one shared Paint inside a rotated canvas that is
 * restored afterwards, and it tells the listener the shown progress on every draw, so during an
 * animation the listener fires once per frame.
 */
package app.text

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import app.ad.report.StringLookup
import com.b.w.mob.ui.home.R
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min

class ArcProgressView : View {
    /**
     * One Paint is shared by the track and progress arcs, so each draw step must set the shader
     * and colour it relies on.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG);
    private var strokeWidth: Float = 0F;
    private var strokeCapStyle: Int = 0;
    private var radius: Float = 0F;
    private var startAngle: Float = 0F;
    private var rotation: Float = 0F;
    private var maxAngle: Float = 360F;
    private var trackColor: Int = 0;
    private var gradientEnabled: Boolean = false;
    private var progressColor: Int = 0;
    private var gradientStartColor: Int = 0;
    private var gradientEndColor: Int = 0;
    private var animated = false;
    private var animDuration: Long = 500L;
    private var maxProgress: Float = 1F;
    private var progress: Float = 0F;
    /**
     * The number of degrees the progress arc should finally cover, derived from progress by
     * update; currentSweep holds the degrees actually drawn while animated.
     */
    private var targetSweep: Float = 0F;
    private var animator: ObjectAnimator? = null;
    private var progressListener: ProgressListener? = null;
    private var currentSweep: Float = 0F;

    constructor(context: Context) : super(context) {
        readAttributes(attributeSet = null);
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        readAttributes(attributeSet);
    }

    /**
     * The shader is cleared first because drawProgress may have left a SweepGradient on the shared
     * paint in the previous frame; without this, the track would be painted with the gradient
     * instead of trackColor.
     */
    private fun drawTrack(canvas: Canvas, rect: RectF) {
        this.paint.shader = null;
        this.paint.color = this.trackColor;
        canvas.drawArc(rect, this.startAngle, this.maxAngle, false, this.paint);
    }

    private fun drawProgress(canvas: Canvas, centerX: Int, centerY: Int, rect: RectF) {
        this.paint.color = this.progressColor;
        // When the gradient is off, the shader stays null from drawTrack, so progressColor is what
        // gets painted.
        if (this.gradientEnabled) this.paint.shader = SweepGradient(
            centerX.toFloat(),
            centerY.toFloat(),
            this.gradientStartColor,
            this.gradientEndColor
        );
        // In animated mode the drawn sweep is converted back to progress units; for example, a
        // currentSweep of 90 with maxProgress 1 and maxAngle 360 reports 0.25. Once the sweep
        // equals targetSweep, the stored progress is reported as is, with no conversion.
        if (this.animated) {
            canvas.drawArc(rect, this.startAngle, this.currentSweep, false, this.paint);
            var sweep = this.currentSweep;
            var reported: Float = if (sweep == this.targetSweep) this.progress else ((sweep * this.maxProgress) / this.maxAngle);
            this.progressListener?.onProgressChanged(reported);
        } else {
            canvas.drawArc(rect, this.startAngle, this.targetSweep, false, this.paint);
            this.progressListener?.onProgressChanged(this.progress);
        }
    }

    /**
     * Under AT_MOST the view asks for its diameter plus stroke and left and right padding, capped
     * by the offered size; for example, radius 40, stroke 4 and padding 8 per side give ceil(88) +
     * 16 = 104. Any other mode returns the spec size unchanged.
     */
    private fun measureDimension(dimension: Int): Int {
        var mode = MeasureSpec.getMode(dimension);
        var size = MeasureSpec.getSize(dimension);

        return if (mode == MeasureSpec.AT_MOST) {
            min(((((ceil((this.radius.toDouble() + this.strokeWidth) * 2) + this.paddingLeft) + this.paddingRight).toInt())), size);
        } else {
            size;
        }
    }

    /**
     * Called from both constructors; each attribute falls back to the default given when it is
     * absent. It ends with updatePaint and update, so the paint and the sweep match the loaded
     * values before the first draw.
     */
    private fun readAttributes(attributeSet: AttributeSet?) {
        val typedArray =
            this.context.obtainStyledAttributes(attributeSet, R.styleable.ArcProgressView);

        this.strokeWidth = typedArray.getDimension(R.styleable.ArcProgressView_arcStrokeWidth, 0F);
        this.strokeCapStyle = typedArray.getInt(R.styleable.ArcProgressView_arcStrokeCap, 0);

        this.radius = typedArray.getDimension(R.styleable.ArcProgressView_arcRadius, 0F);

        this.startAngle = typedArray.getFloat(R.styleable.ArcProgressView_arcStartAngle, 0F);
        this.rotation = typedArray.getFloat(R.styleable.ArcProgressView_arcRotation, 0F);
        this.maxAngle = typedArray.getFloat(R.styleable.ArcProgressView_arcMaxAngle, 360F);

        this.trackColor =
            typedArray.getColor(R.styleable.ArcProgressView_arcTrackColor, Color.parseColor(StringLookup.resolve("", "")));

        this.gradientEnabled = typedArray.getBoolean(R.styleable.ArcProgressView_arcGradientEnabled, false);
        this.progressColor =
            typedArray.getColor(R.styleable.ArcProgressView_arcProgressColor, Color.parseColor(StringLookup.resolve("", "")));
        this.gradientStartColor =
            typedArray.getColor(R.styleable.ArcProgressView_arcGradientStartColor, Color.parseColor(StringLookup.resolve("", "")));
        this.gradientEndColor =
            typedArray.getColor(R.styleable.ArcProgressView_arcGradientEndColor, Color.parseColor(StringLookup.resolve("", "")));

        this.animated = typedArray.getBoolean(R.styleable.ArcProgressView_arcAnimated, false);
        this.animDuration = typedArray.getInt(R.styleable.ArcProgressView_arcAnimDuration, 500).toLong();
        this.maxProgress = typedArray.getFloat(R.styleable.ArcProgressView_arcMaxProgress, 1F);
        this.progress = typedArray.getFloat(R.styleable.ArcProgressView_arcProgress, 0F);

        updatePaint();
        update();
    }

    private fun updatePaint() {
        this.paint.strokeWidth = this.strokeWidth
        // Attribute values map 1 to ROUND, 2 to SQUARE, and anything else to BUTT.
        when (this.strokeCapStyle) {
            1 -> this.paint.strokeCap = Paint.Cap.ROUND
            2 -> this.paint.strokeCap = Paint.Cap.SQUARE
            else -> this.paint.strokeCap = Paint.Cap.BUTT
        }
        this.paint.style = Paint.Style.STROKE
    }

    /**
     * Checked by update on the next setProgress, and by drawProgress on every draw.
     */
    fun setAnimated(flag: Boolean) {
        this.animated = flag;
    }

    /**
     * Like most setters here, this does not invalidate, so the new colour appears on the next
     * redraw.
     */
    fun setTrackColor(color: Int) {
        this.trackColor = color;
    }

    // Called by the ObjectAnimator while the sweep is animated.
    fun setCurrentSweep(degree: Float) {
        this.currentSweep = degree;
        invalidate();
    }

    fun setAnimDuration(duration: Long) {
        this.animDuration = duration;
    }

    fun setGradientEndColor(color: Int) {
        this.gradientEndColor = color;
    }

    /**
     * targetSweep is not recomputed here, so a new maximum applies from the next setProgress call.
     */
    fun setMaxProgress(max: Float) {
        this.maxProgress = max;
    }

    fun setProgressListener(listener: ProgressListener) {
        this.progressListener = listener;
    }

    /**
     * update clamps values above maxProgress and, when animated, restarts the animation from a
     * zero sweep.
     */
    fun setProgress(progress: Float) {
        this.progress = progress;
        update();
    }

    fun setRadius(radius: Float) {
        this.radius = radius;
    }

    fun setRotationAngle(degree: Float) {
        this.rotation = degree;
    }

    fun setGradientStartColor(color: Int) {
        this.gradientStartColor = color;
    }

    fun setStartAngle(degree: Float) {
        this.startAngle = degree;
    }

    fun setStrokeWidth(width: Float) {
        this.strokeWidth = width;
        // The width is pushed into the paint at once because drawing reads it from the paint, not
        // from the field.
        updatePaint();
    }

    fun setMaxAngle(degree: Float) {
        this.maxAngle = degree;
    }

    fun setGradientEnabled(flag: Boolean) {
        this.gradientEnabled = flag;
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) return;

        var centerX: Int = width / 2;
        var centerY: Int = height / 2;

        // The radius is shrunk so the circle plus its stroke fits inside the padded bounds, and it
        // is never enlarged. The result is stored back, so later measure and draw passes use it;
        // for example, a 200x100 view with no padding and stroke 4 gives min(192, 92) / 2 = 46,
        // which is then compared with the current radius.
        this.radius = min(
            floor(
                min(
                    ((((width - paddingLeft) - paddingRight) - (this.strokeWidth * 2))),
                    ((((height - paddingTop) - paddingBottom) - (this.strokeWidth * 2)))
                ) / 2F
            ), this.radius
        );

        // save and restore keep the rotation from affecting later drawing on this canvas; the
        // pivot is the view centre, so the arc turns in place.
        canvas.save();
        if (this.rotation != 0.0f) canvas.rotate(this.rotation, centerX.toFloat(), centerY.toFloat());
        val cx = centerX.toFloat();
        val cy = centerY.toFloat();

        val rectF = RectF(
            cx - this.radius,
            cy - this.radius,
            cx + this.radius,
            cy + this.radius
        );

        // The track is drawn first so that the progress arc paints over it.
        drawTrack(canvas, rectF);
        drawProgress(canvas, centerX, centerY, rectF);

        canvas.restore();
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureDimension(widthMeasureSpec), measureDimension(heightMeasureSpec));
    }

    private fun update() {
        var current = this.progress;
        // Only the upper bound is clamped; for example, progress 1.5 with maxProgress 1 becomes 1.
        if (current > this.maxProgress) this.progress = this.maxProgress;

        var ratio = this.progress / this.maxProgress;
        // For example, progress 0.5, maxProgress 1 and maxAngle 360 give a sweep of 180 degrees.
        this.targetSweep = ratio * this.maxAngle;
        // Reset so an animated run grows from an empty arc; when not animated, drawProgress draws
        // targetSweep and does not read this.
        this.currentSweep = 0F;
        if (this.animated) {
            // Cancelling the previous animator means only one animation writes currentSweep at a
            // time.
            this.animator?.cancel();
            var it = ObjectAnimator.ofFloat(
                this,
                StringLookup.resolve("", ""),
                this.targetSweep
            );
            this.animator = it;
            it.duration = this.animDuration;
            it.start();
        }
        invalidate()
    }

    /**
     * Receives progress in the same units as setProgress, once per onDraw.
     */
    interface ProgressListener {
        fun onProgressChanged(progress: Float)
    }
}
