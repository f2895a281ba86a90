package com.b.w.mobile.ui.core

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Test-side hosts for the core dialogs: started FragmentActivities (destroyed by [close], so no dialog of one
 * test keeps observing the app-wide bus in the next), and a wait for work the code delays on the real clock
 * (delays inside launchWhenResumed/launchWhenCreated run on the coroutines' own timer thread).
 */
class CoreHosts {
    private val controllers = ArrayList<ActivityController<FragmentActivity>>()

    fun host(): FragmentActivity =
        Robolectric.buildActivity(FragmentActivity::class.java).setup().also { controllers.add(it) }.get()

    fun <D : BaseDialog<*>> show(dialog: D, activity: FragmentActivity = host()): D {
        dialog.show(activity.supportFragmentManager, "")
        activity.supportFragmentManager.executePendingTransactions()
        idle()
        return dialog
    }

    /** Runs what is due and the next few frames. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Lets app time and real time pass until [done] holds (at most [seconds] of real time). */
    fun waitUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return true
    }

    /** Lets the app's start work settle: it writes under the same (hidden, colliding) store keys a test sets. */
    fun settle() {
        waitUntil(2) { false }
    }

    fun close() {
        for (c in controllers) try { c.pause().stop().destroy() } catch (_: Throwable) {}
        controllers.clear()
        idle()
    }
}
