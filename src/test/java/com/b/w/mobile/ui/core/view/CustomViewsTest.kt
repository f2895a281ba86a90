/*
 * Builds the custom views by hand or from binding layouts, then drives them directly. Touch events
 * go straight to the drag icon's onTouchEvent, and the shining button's animation is read from its
 * shine field. CoreHosts supplies the context and is closed after each test.
 */
package com.b.w.mobile.ui.core.view

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.b.w.mobile.ui.core.CoreHosts
import com.b.w.mobile.ui.core.databinding.DialogAgainRewardBinding
import com.b.w.mobile.ui.core.databinding.DialogCashOutBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import android.os.Looper

/** The custom views of core/view, built as the layouts place them. */
@RunWith(RobolectricTestRunner::class)
class CustomViewsTest {
    private val hosts = CoreHosts()

    @After fun close() = hosts.close()

    @Test
    fun floatingIconFollowsTheFingerInsideItsParentAndSnapsToTheNearEdge() {
        ShadowChoreographer.setPaused(false) // the snap runs its frames at once (it ends, unlike the dialogs' lights)
        val parent = FrameLayout(hosts.host())
        val icon = DragFloatingImageView(parent.context)
        parent.addView(icon, FrameLayout.LayoutParams(100, 100))
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 1000, 2000)
        // Feeds each event straight to onTouchEvent with down and event times of 0, bypassing the
        // parent's dispatch.
        fun touch(action: Int, x: Float, y: Float) = icon.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

        touch(MotionEvent.ACTION_DOWN, 50f, 50f)
        touch(MotionEvent.ACTION_MOVE, 450f, 150f)
        // Down at (50, 50), then a move to (450, 150), shifts the icon by the finger's travel: 400
        // across and 100 down.
        assertEquals(400f, icon.x)
        assertEquals(100f, icon.y)
        touch(MotionEvent.ACTION_MOVE, 450f, 5000f) // not below the parent
        // The parent is 2000 high and the icon 100, so y stops at 2000 − 100 = 1900.
        assertEquals(1900f, icon.y)
        touch(MotionEvent.ACTION_UP, 650f, 5000f) // released right of the middle
        // One second of main-looper time lets the snap animation finish before x is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // 900 is 1000 − 100, which puts the icon's right side on the parent's right edge.
        assertEquals(900f, icon.x)
    }

    @Test
    fun layoutViewsBuildAndTheShineStopsWhenTheButtonIsOff() {
        val inflater = LayoutInflater.from(hosts.host())
        val cashOut = DialogCashOutBinding.inflate(inflater)
        assertTrue(cashOut.amountText.typeface != null) // the number font from the layout's asset
        val reward = DialogAgainRewardBinding.inflate(inflater)
        val button = reward.rewardButton as ShiningButton
        button.startShine()
        assertTrue(button.shine.isRunning)
        button.isEnabled = false
        assertFalse(button.shine.isRunning)
        button.isEnabled = true
        // After re-enabling, the shine is started again so the GONE check below begins from a
        // running animation.
        button.startShine()
        button.visibility = View.GONE
        assertFalse(button.shine.isRunning)
    }
}
