package app.util

import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric has no process-name file: AppUtils.readProcessName() opens a hidden path (the lookup
 * gives "", which no file system opens), so App.onCreate would stop there on every start. The tests
 * and the start command give it the name a device's process has, the app's package name (the app
 * runs in one process); the app's own line stays as it is.
 */
@Implements(AppUtils::class)
class ShadowAppUtils {
    companion object {
        @JvmStatic
        @Implementation
        fun readProcessName(): String = RuntimeEnvironment.getApplication().packageName
    }
}
