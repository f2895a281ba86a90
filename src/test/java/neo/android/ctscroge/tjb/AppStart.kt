package neo.android.ctscroge.tjb

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: `mvn -q test -Dtest=AppStart [-Dstart=<activity class>]`.
 * Starts the app under Robolectric from the launcher (or the given activity) and prints what it reached.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val runner = AppRunner()
        println("application: ${runner.app.javaClass.name}")
        val start = System.getProperty("start")?.takeIf { it.isNotBlank() }
        runner.run(start)
        println("reached ${runner.screens.size} screen(s); stopped: ${runner.stoppedAt}")
        if (start == null) {
            // then each screen the app opens, started as the system would
            runner.openEachScreen(runner.screens.map { it.javaClass.name }.toSet())
        }
    }
}
