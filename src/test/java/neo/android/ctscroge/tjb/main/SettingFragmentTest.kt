/*
 * Hosts the settings tab in a bare FragmentActivity and clicks its about, version and clear rows
 * in turn, checking that about and clear each start an activity and that version shows a toast
 * with the package's versionName. Each check reads the shadow application's queue of started
 * activities, which hands out each intent once, so every check sees only the intent fired by the
 * click just before it.
 */
package neo.android.ctscroge.tjb.main

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.b.w.mobile.ui.core.about.AboutActivity
import com.b.w.mobile.ui.core.web.WebActivity
import neo.android.ctscroge.tjb.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The settings tab: about, version and the page behind "clear". */
@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    @Test
    fun settingsRowsOpenAboutShowTheVersionAndOpenThePage() {
        val runner = AppRunner { }
        runner.createProviders()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val settings = SettingFragment()
        // commitNow attaches the fragment synchronously, so its binding is usable on the following
        // lines.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        runner.idle(1)

        settings.binding.llAbout.performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(runner.app).nextStartedActivity.component?.className)

        settings.binding.llVersion.performClick()
        runner.idle(1)
        val version = runner.app.packageManager.getPackageInfo(runner.app.packageName, 0).versionName
        // The string template renders a null versionName as "null". The cast requires the toast to
        // carry a TextView as its view; a toast without one would fail here.
        assertEquals("$version", (ShadowToast.getLatestToast().view as TextView).text.toString())

        settings.binding.llClear.performClick()
        assertEquals(WebActivity::class.java.name, shadowOf(runner.app).nextStartedActivity.component?.className)
    }
}
