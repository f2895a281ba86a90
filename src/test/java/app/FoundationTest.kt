/*
 * Robolectric tests that run with the real Application, so its start has already run when each
 * test begins. They check the pieces other parts build on: AppContext, the MMKV-backed LocalStore
 * reached through several accessors, FileUtils.copyFile, the FlowBusCore event bus, CountdownTimer
 * and Notifier toasts. Work posted to the main looper runs only when a test idles it through
 * Robolectric's shadow. For that reason every assertion on delivered events, ticks or toasts comes
 * after an idle or idleFor call.
 */
package app

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.config.ActivityTracker
import app.storage.LocalStore
import app.text.Notifier
import app.util.AppContext
import app.util.FileUtils
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import neo.android.ctscroge.tjb.App
import neo.android.ctscroge.tjb.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import util.CountdownTimer
import java.io.File
import java.time.Duration

/** The app's start through the real Application, and the foundation every part rests on. */
@RunWith(RobolectricTestRunner::class)
class FoundationTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Runs every task already due on the main looper without moving the clock forward, so delayed
     * posts stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun startSetsUpContextStoreAndTracker() {
        assertTrue(app is App)
        assertSame(app, AppContext.context)
        // a value one part keeps in the local store is read back by another, from the file MMKV keeps
        LocalStore.getInstance().putInt("launch_count", 3)
        LocalStore.get().putBoolean("agreed", true)
        assertEquals(3, LocalStore.instance().getInt("launch_count", 0))
        assertTrue(LocalStore.getStore().getBoolean("agreed", false))
        // Passes only if at least one file under filesDir has content, so the writes above must
        // have reached storage.
        assertTrue(app.filesDir.walkTopDown().any { it.isFile && it.length() > 0 })
        // the activity tracker is registered by the start
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // setup() drives the activity through resume, after which the tracker must name it as
        // current.
        assertSame(activity, ActivityTracker.instance.currentActivity)
    }

    @Test
    fun storeKeepsEachKindUnderItsKey() {
        val store = LocalStore.getStore()
        store.put("i", 7)
        store.put("l", 8L)
        store.put("s", "text")
        store.put("b", true)
        // The same put name is used for an int, a long, a string, a boolean and a set, and each
        // value is expected back from its own typed getter.
        store.put("set", setOf("a", "b"))
        assertEquals(7, store.getInt("i", 0))
        assertEquals(8L, store.getLong("l", 0))
        assertEquals("text", store.getString("s", null))
        assertTrue(store.getBoolean("b", false))
        assertEquals(setOf("a", "b"), store.getStringSet("set", emptySet()))
        // a key read as another kind gives the default; null removes the key
        assertEquals(5, store.getInt("s", 5))
        store.put("s", null)
        assertFalse(store.contains("s"))
        store.clear()
        // After clear, hasKey reports even the int key as gone, just as contains did for the
        // string key removed with null.
        assertFalse(store.hasKey("i"))
    }

    @Test
    fun fileCopyKeepsAnExistingFileUnlessToldToOverwrite() {
        val dir = ApplicationProvider.getApplicationContext<Application>().filesDir
        val src = File(dir, "src.txt").apply { writeText("new") }
        val dest = File(dir, "dest.txt").apply { writeText("old") }
        // dest already exists and overwrite is false, so copyFile returns false and dest keeps
        // "old". With true, the content is replaced.
        assertFalse(FileUtils.copyFile(src, dest, false))
        assertEquals("old", dest.readText())
        assertTrue(FileUtils.copyFile(src, dest, true))
        assertEquals("new", dest.readText())
    }

    @Test
    fun busDeliversPostedEventsToObservers() {
        // The bus is fetched from ApplicationScopeViewModelProvider only after
        // AppRunner.createProviders has run.
        AppRunner().createProviders()
        val owner = ProcessLifecycleOwner.get()
        val bus = ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
        val received = ArrayList<String>()
        // The arguments are the process lifecycle owner, the key, a minimum state of CREATED, the
        // immediate main dispatcher, and false, which makes this observer non-sticky like the late
        // one below.
        bus.observeEvent<String>(owner, "greeting", Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            received.add(it)
        }
        // The test idles first so the observer's collection is running before the post arrives.
        idle()
        bus.postEvent("greeting", "hello", 0L)
        // This post uses another key, so it must not reach the greeting observer, and received
        // holds only "hello".
        bus.post("other", "ignored", 0L)
        idle()
        assertEquals(listOf("hello"), received)

        // a late observer gets the last event only from the sticky flow
        val late = ArrayList<String>()
        val lateSticky = ArrayList<String>()
        bus.observe<String>(owner, "greeting", Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { late.add(it) }
        bus.subscribe<String>(owner, "greeting", Lifecycle.State.CREATED, Dispatchers.Main.immediate, true) { lateSticky.add(it) }
        idle()
        assertEquals(emptyList<String>(), late)
        assertEquals(listOf("hello"), lateSticky)

        // a delayed post arrives after its delay
        bus.postEvent("greeting", "later", 2000L)
        // A plain idle runs nothing that is due later, so the 2000 ms post stays pending until
        // idleFor moves the clock 2 s on.
        idle()
        assertEquals(listOf("hello"), received)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("hello", "later"), received)
    }

    @Test
    fun countdownTicksToZeroThenFinishesUnlessCancelled() {
        val ticks = ArrayList<Int>()
        var finished = 0
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        // The expected sequence is 3 at 0 s, 2 at 1 s, 1 at 2 s, 0 at 3 s, and then one finish
        // call. Five seconds of idling covers all of it.
        CountdownTimer.start(3, scope, { ticks.add(it) }) { finished++ }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf(3, 2, 1, 0), ticks)
        assertEquals(1, finished)

        ticks.clear()
        // After 1 s only 3 (at 0 s) and 2 (at 1 s) have run. Cancelling the returned Job stops the
        // rest of the ticks and the finish call, so finished stays at 1 from the first countdown.
        val job = CountdownTimer.startCountdown(3, scope, { ticks.add(it) }) { finished++ }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        job.cancel()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf(3, 2), ticks)
        assertEquals(1, finished)
    }

    @Test
    fun toastShowsTheLookedUpText() {
        // The test idles before reading ShadowToast, and the toast's view is read as a TextView.
        Notifier.showToast("Saved")
        idle()
        assertEquals("Saved", (ShadowToast.getLatestToast().view as TextView).text.toString())
        // Even with an empty second argument and a null third, the toast shows the first argument
        // as its text.
        Notifier.sendMessage("Copied", "", null)
        idle()
        assertEquals("Copied", (ShadowToast.getLatestToast().view as TextView).text.toString())
    }
}
