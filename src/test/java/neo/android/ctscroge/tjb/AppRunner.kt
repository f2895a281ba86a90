package neo.android.ctscroge.tjb

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Runs the app in Robolectric the way the system would: creates the manifest's content providers,
 * starts the launcher (or a given activity), lets the main looper run, follows every activity the app
 * starts, and reports what each screen shows (and a PNG of it where the graphics can draw).
 */
class AppRunner(private val out: (String) -> Unit = ::println) {
    val app: android.app.Application = ApplicationProvider.getApplicationContext()
    val screens = ArrayList<Activity>()
    var stoppedAt: String = ""
        private set

    init {
        // a few frames a second of app time: enough to follow the screens, and endless animations stay cheap
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(250))
    }

    /** What the system does before the first activity: each provider of the manifest is created. */
    fun createProviders() {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        for (provider in info.providers.orEmpty()) {
            try {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(provider.name) as Class<out ContentProvider>
                Robolectric.buildContentProvider(cls).create(provider.authority)
            } catch (e: Throwable) {
                out("provider ${provider.name} did not start: $e")
            }
        }
    }

    /** The manifest's MAIN/LAUNCHER activity. */
    fun launcherClass(): String? {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        return app.packageManager.queryIntentActivities(intent, 0).firstOrNull()?.activityInfo?.name
    }

    /** An exception that reached the main thread's handler (a coroutine's, say) while the app ran; idle() keeps it here. */
    var uncaught: Throwable? = null

    /** Runs the main looper for [seconds] of app time, a second at a time, letting background work catch up. */
    fun idle(seconds: Int) {
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> uncaught = uncaught ?: e }
        try {
            repeat(seconds) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                Thread.sleep(20)
            }
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
    }

    /** Runs [seconds] like idle(), then throws what reached the main thread's handler meanwhile (the start command's stop). */
    fun idleOrStop(seconds: Int) {
        idle(seconds)
        uncaught?.let { uncaught = null; throw it }
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity? = try {
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controller.get().also { screens.add(it) }
    } catch (e: Throwable) {
        stoppedAt = "${intent.component?.className}: ${rootCause(e)}"
        out("stopped at ${intent.component?.className}: ${rootCause(e)}")
        null
    }

    /** Starts [className] (default: the launcher), then follows what the app starts, at most [maxScreens] screens. */
    fun run(className: String?, maxScreens: Int = 8, secondsPerScreen: Int = 15): List<Activity> {
        createProviders()
        val target = className ?: launcherClass()
        if (target == null) {
            stoppedAt = "the manifest names no launcher activity"
            out("stopped: $stoppedAt")
            return screens
        }
        var intent: Intent? = Intent(Intent.ACTION_MAIN).setClassName(app, target)
        if (className == null) intent!!.addCategory(Intent.CATEGORY_LAUNCHER)
        while (intent != null && screens.size < maxScreens) {
            val activity = start(intent) ?: break
            var next: Intent? = null
            for (second in 0 until secondsPerScreen) {
                try {
                    idleOrStop(1)
                } catch (e: Throwable) {
                    stoppedAt = "${activity.javaClass.name}: ${rootCause(e)}"
                    out("stopped at ${activity.javaClass.name}: ${rootCause(e)}")
                    report(activity)
                    return screens
                }
                next = shadowOf(app).nextStartedActivity
                if (next != null) break
            }
            report(activity)
            if (next == null) {
                stoppedAt = "${activity.javaClass.name}: no further screen was started" +
                    if (activity.isFinishing) " (it finished)" else ""
                out("stopped: $stoppedAt")
            }
            intent = next?.takeIf { it.component != null || it.resolveActivity(app.packageManager) != null }
                ?.let { if (it.component == null) it.setComponent(it.resolveActivity(app.packageManager)) else it }
        }
        return screens
    }

    /** Opens, one at a time, each activity of the manifest that [skip] does not name, and reports what it shows. */
    fun openEachScreen(skip: Set<String>) {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES)
        for (activity in info.activities.orEmpty()) {
            if (activity.name in skip) continue
            val opened = start(Intent(Intent.ACTION_VIEW).setClassName(app, activity.name)) ?: continue
            try {
                idleOrStop(2)
            } catch (e: Throwable) {
                out("stopped at ${activity.name}: ${rootCause(e)}")
            }
            report(opened)
            opened.finish()
        }
    }

    /** Prints the visible texts of the activity and of its shown dialogs, and saves PNGs of them. */
    fun report(activity: Activity) {
        out("== screen ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        val root = activity.window.decorView
        out("   texts: " + visibleTexts(root).joinToString(" | "))
        savePng(root, activity.javaClass.simpleName)
        for ((i, dialog) in shownDialogs().filter { activityOf(it.context) === activity }.withIndex()) {
            val decor = dialog.window?.decorView ?: continue
            out("   dialog ${i + 1}: " + visibleTexts(decor).joinToString(" | "))
            savePng(decor, activity.javaClass.simpleName + "-dialog" + (i + 1))
        }
    }

    fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun activityOf(context: android.content.Context): Activity? {
        var c: android.content.Context? = context
        while (c is android.content.ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    fun visibleTexts(view: View): List<String> {
        val texts = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && !v.text.isNullOrBlank()) texts.add(v.text.toString().replace('\n', ' '))
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return texts
    }

    fun savePng(view: View, name: String) {
        try {
            val w = view.width.takeIf { it > 0 } ?: return
            val h = view.height.takeIf { it > 0 } ?: return
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            view.draw(android.graphics.Canvas(bitmap))
            val dir = File(System.getProperty("start.png.dir", "target/start"))
            dir.mkdirs()
            val file = File(dir, "$name.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            out("   png: ${file.path}")
        } catch (e: Throwable) {
            out("   png: not drawn (${rootCause(e)})")
        }
    }

    companion object {
        fun rootCause(e: Throwable): String {
            var c: Throwable = e
            while (c.cause != null && c.cause !== c) c = c.cause!!
            val at = c.stackTrace.firstOrNull { it.className.startsWith("neo.") || it.className.startsWith("com.b.") || it.className.startsWith("app.") }
            return "${c.javaClass.simpleName}: ${c.message}" + (at?.let { " at $it" } ?: "")
        }
    }
}
