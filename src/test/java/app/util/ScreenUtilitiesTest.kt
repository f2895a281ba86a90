/*
 * Tests small view helpers on real Robolectric views: ViewUtils visibility, the pulse animator's
 * scale, FormattedUpdateListener writing animated values into a TextView, and the draw state of
 * ColorClickableSpan. The @Before step unpauses the choreographer, so the count-up animator gets
 * frames while the main looper is idled.
 */
package app.util

import Eff8410Efff.ColorClickableSpan
import Eff8410Efff.FormattedUpdateListener
import android.animation.ValueAnimator
import android.app.Application
import android.graphics.Color
import android.os.Looper
import android.text.TextPaint
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.animation.createPulseAnimator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.shadows.ShadowChoreographer

/** The helpers the screens use: view visibility, the pulse animation, the count-up text, the coloured link span. */
@RunWith(RobolectricTestRunner::class)
class ScreenUtilitiesTest {
    @Before
    fun frames() = ShadowChoreographer.setPaused(false) // its steps idle() without running the clock: frames as they are posted

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun viewsAnimateCountUpAndShowTheirLinks() {
        val a = View(app)
        val b = View(app)
        ViewUtils.setGone(a)
        assertEquals(View.GONE, a.visibility)
        ViewUtils.setVisible(a)
        assertEquals(View.VISIBLE, a.visibility)

        // the pulse scales every view it is given between 1 and 0.9
        val pulse = createPulseAnimator(a, b) as ValueAnimator
        // Setting the fraction drives the animator without running the clock: fraction 1 gives 0.9
        // on every view.
        pulse.setCurrentFraction(1f)
        assertEquals(listOf(0.9f, 0.9f, 0.9f, 0.9f), listOf(a.scaleX, a.scaleY, b.scaleX, b.scaleY))
        pulse.setCurrentFraction(0.5f)
        // The halfway point between 1 and 0.9 is 0.95.
        assertEquals(0.95f, b.scaleX, 0.001f)

        val text = TextView(app)
        ValueAnimator.ofFloat(0f, 12f).apply {
            duration = 100
            addUpdateListener(FormattedUpdateListener(text, "%.0f coins"))
            start()
        }
        // 200 ms is twice the 100 ms duration, so the animator ends on 12f, which "%.0f" formats
        // as "12".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals("12 coins", text.text.toString())

        val paint = TextPaint()
        // Underline is turned on first, so finding it off afterwards shows that updateDrawState
        // cleared it.
        paint.isUnderlineText = true
        // An anonymous subclass supplies onClick so that the span can be created with red.
        object : ColorClickableSpan(Color.RED) {
            override fun onClick(widget: View) {}
        }.updateDrawState(paint)
        assertEquals(Color.RED, paint.color)
        assertFalse(paint.isUnderlineText)
    }
}
