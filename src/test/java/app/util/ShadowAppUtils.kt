package app.util

import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer

/**
 * Robolectric has no process-name file: AppUtils.readProcessName() opens a hidden path (the lookup
 * gives "", which no file system opens), so App.onCreate would stop there on every start. The tests
 * and the start command give it the name a device's process has, the app's package name (the app
 * runs in one process); the app's own line stays as it is.
 *
 * App.onCreate makes this call at the start of every test, so it also pauses the choreographer there:
 * frames come only as a test runs the clock on, and the app's endless animations (reward lights, pop
 * buttons, turning discs) cannot hold an unpaused idle() for ever. A test that idles without running
 * the clock unpauses it in its @Before.
 */
@Implements(AppUtils::class)
class ShadowAppUtils {
    companion object {
        @JvmStatic
        @Implementation
        fun readProcessName(): String {
            ShadowChoreographer.setPaused(true)
            return RuntimeEnvironment.getApplication().packageName
        }
    }
}
