/*
 * Drives a minimal StartupTask subclass through start() to check its two phases. The primary phase
 * runs on the first start even without consent, the secondary only once the privacy config reports
 * enabled, and repeated starts never rerun either. A second instance with isMainThreadOnly set
 * shows both phases posted to the main looper instead of running inline.
 */
package startup.tasks

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import BriroVex.ClusterConfig
import BriroVex.DeviceHelper
import BriroVex.PrivacyConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The two-phase start-up task base of the ad platforms (no platform task subclasses it yet). */
@RunWith(RobolectricTestRunner::class)
class StartupTaskTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private class Phases(override val isMainThreadOnly: Boolean) : StartupTask() {
        val runs = ArrayList<String>()
        override val priority = 5
        override fun onPrimaryInit(context: Context) { runs.add("first") }
        override fun onSecondaryInit(context: Context) { runs.add("second") }
    }

    /**
     * Replaces the global cluster config, so the consent state that start() sees changes for every
     * later call in this test.
     */
    private fun privacy(enabled: Boolean) {
        DeviceHelper.clusterConfig = ClusterConfig(ClusterConfig.Builder().apply {
            privacyConfig = object : PrivacyConfig() { override val isEnabled = enabled }
        })
    }

    @Test
    fun secondPhaseWaitsForThePrivacyConsentAndEachPhaseRunsOnce() {
        privacy(false)
        val task = Phases(isMainThreadOnly = false)
        task.start(app)
        task.start(app)
        assertEquals(listOf("first"), task.runs)

        privacy(true)
        task.start(app)
        task.start(app)
        assertEquals(listOf("first", "second"), task.runs)

        // a main-thread task posts its phases to the main looper
        val onMain = Phases(isMainThreadOnly = true)
        onMain.start(app)
        assertEquals(emptyList<String>(), onMain.runs)
        // Idling the Robolectric main looper runs the posted phases, in order.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first", "second"), onMain.runs)
    }
}
