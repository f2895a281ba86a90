package neo.android.ctscroge.tjb.launch

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import adsource.AdSourceEntry
import app.ad.report.AppInitializer
import app.callbacks.Session
import core.TextAssetReader
import session.LoginHolder
import app.config.ActivityTracker
import app.storage.LocalStore
import com.app.mobile.ui.core.launcher.LauncherState
import com.b.w.mobile.ui.core.resident.ResidentService
import com.b.w.mobile.ui.core.web.WebActivity
import neo.android.ctscroge.tjb.AppRunner
import neo.android.ctscroge.tjb.main.AgreementArrestDialog
import neo.android.ctscroge.tjb.main.AgreementDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The launcher as the system starts it, its states, and the agreement and retention dialogs it shows. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Before
    fun frames() = ShadowChoreographer.setPaused(false) // its steps idle() without running the clock: frames as they are posted

    private val runner = AppRunner { }

    /** Runs [block]; returns the root causes of what it throws and of what the app's coroutines leave uncaught. */
    private fun stops(block: () -> Unit): List<String> {
        val errors = ArrayList<Throwable>()
        val thread = Thread.currentThread()
        val old = thread.uncaughtExceptionHandler
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> errors.add(e) }
        runner.uncaught = null
        try {
            block()
        } catch (e: Throwable) {
            errors.add(e)
        } finally {
            thread.uncaughtExceptionHandler = old
        }
        runner.uncaught?.let { errors.add(it) } // what runner.idle() kept from the main thread's handler
        return errors.map { AppRunner.rootCause(it) }
    }

    private val permissionStop = "IllegalArgumentException: Permission request for permissions [] must not contain null or empty values" +
        " at neo.android.ctscroge.tjb.launch.BaseLauncherActivity.requestStoragePermission(BaseLauncherActivity.kt:574)"
    private val agreementStop = "StringIndexOutOfBoundsException: String index out of range: 0" +
        " at neo.android.ctscroge.tjb.main.AgreementDialog.initViews(AgreementDialog.kt:34)"

    private lateinit var launcher: BaseLauncherActivity

    /** Starts [intent] (default: the manifest's launcher) with the agreement [agreed] or not; returns the stops. */
    private fun launch(agreed: Boolean, intent: Intent? = null): List<String> {
        runner.createProviders()
        LocalStore.getInstance().clear()
        // the agreed flag is read under a hidden key ("" here)
        if (!agreed) LocalStore.getInstance().putBoolean("", false)
        // as on a process start before the tracker has signed in: the launcher waits for it
        AppInitializer.initFlow.value = false
        // as in a new process: the tracker signs the device in (once per process, kept in statics), the session
        // holds no token before the launcher sets one, and no screen of an earlier test counts as started
        TextAssetReader.holder.value.initialize()
        LoginHolder.holder().value.onLoggedIn(true)
        Session.setToken("")
        ActivityTracker::class.java.getDeclaredField("startedNonBaseCount").apply { isAccessible = true }.setInt(ActivityTracker.instance, 0)
        val start = intent ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(runner.app, runner.launcherClass()!!)
        return stops {
            launcher = runner.start(start) as BaseLauncherActivity
            runner.idle(3)
        }
    }

    private fun state() = launcher.viewModel().stateFlow.value
    private inline fun <reified T> dialog() = launcher.supportFragmentManager.fragments.filterIsInstance<T>().single()

    @Test
    fun agreedLauncherReachesTheSplashStateAndStopsAtThePermissionRequest() {
        assertEquals(listOf(permissionStop), launch(agreed = true))
        assertEquals(LauncherState.SplashState, state())
        assertEquals(1012, launcher.getLaunchMode()) // a cold launch without agreement
        assertTrue(launcher.afterAgreementInitialized)
        // requestStoragePermission started attribution before asking for the hidden permission
        assertTrue(AdSourceEntry.Manager.instance().attributionStarted)
        assertFalse(launcher.isFinishing)
    }

    @Test
    fun splashBelowTheStopRunsItsProgress() {
        launch(agreed = true)
        // what the Splash state runs after the permission request
        val errors = stops {
            launcher.handlePermissionsWithDelays()
            runner.idle(1)
        }
        assertEquals(emptyList<String>(), errors)
        assertTrue(launcher.binding().AAr96rrr9r.text.matches(Regex(".*\\d+%")))
    }

    @Test
    fun launchWithAnActionSignsInStartsTheResidentServiceAndShowsTheSignedInProgress() {
        // a launch action (here under the hidden extra key "") becomes the session token: a signed-in user
        val intent = Intent(Intent.ACTION_MAIN).setClassName(runner.app, runner.launcherClass()!!).putExtra("", "shortcut")
        launch(agreed = true, intent = intent)
        assertFalse(Session.isGuest())
        stops {
            launcher.handlePermissionsWithDelays()
            runner.idle(1)
        }
        assertEquals(ResidentService::class.java.name, shadowOf(runner.app).nextStartedService.component?.className)
        assertTrue(launcher.binding().AAr96rrr9r.text.startsWith("Loading "))
    }

    @Test
    fun recallEntryCancelsItsNotificationAndKeepsTheRecallAction() {
        val manager = runner.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(7, Notification.Builder(runner.app, "recall").setSmallIcon(android.R.drawable.star_on).build())
        // the recall notification's intent: the implicit action packageName + "" with its extras under hidden keys
        val intent = Intent(runner.app.packageName).putExtra("", "target_scene_alias").putExtra("", 7)
        val resolved = runner.app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(RecallLauncherActivity::class.java.name, resolved)
        launch(agreed = true, intent = intent.setClassName(runner.app, resolved))
        assertTrue(launcher is RecallLauncherActivity)
        assertEquals(7, launcher.getLaunchSource())
        assertEquals("", launcher.getLaunchAction()) // the recall default (the extra's string was overwritten)
        assertEquals(0, shadowOf(manager).size())
    }

    @Test
    fun agreementDialogAgreesOnlyWhenTickedThenStoresTheFlagAndGoesToTheSplash() {
        assertEquals(listOf(agreementStop), launch(agreed = false))
        assertEquals(1014, launcher.getLaunchMode()) // agreement launch; the hidden channel name matches ""
        val agreement = dialog<AgreementDialog>()
        agreement.binding.btnAgree.performClick()
        assertEquals(LauncherState.AgreementState, state())
        agreement.binding.cbAgree.isChecked = true
        val errors = stops {
            agreement.binding.btnAgree.performClick()
            AppInitializer.initFlow.value = true // the tracker's start callback
            runner.idle(1)
        }
        assertTrue(permissionStop in errors)
        assertEquals(LauncherState.SplashState, state())
        assertTrue(LocalStore.getInstance().getBoolean("", false))
        assertTrue(launcher.viewModel().privacyAgreed)
    }

    @Test
    fun refuseShowsTheRetentionDialogAndRefusingAgainEndsTheLauncher() {
        launch(agreed = false)
        stops {
            dialog<AgreementDialog>().binding.btnRefuse.performClick()
            runner.idle(1)
        }
        assertEquals(LauncherState.GuideState, state())
        val arrest = dialog<AgreementArrestDialog>()
        stops {
            arrest.binding.btnRefuse.performClick()
            runner.idle(1)
        }
        assertEquals(LauncherState.ErrorState, state())
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun retentionDialogLinksOpenTheBrowserAndItsAgreeGoesOnToTheSplash() {
        launch(agreed = false)
        stops {
            dialog<AgreementDialog>().binding.btnRefuse.performClick()
            runner.idle(1)
        }
        val arrest = dialog<AgreementArrestDialog>()
        val text = arrest.binding.tvContent.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(2, links.size)
        for (link in links) {
            link.onClick(arrest.binding.tvContent)
            assertEquals(WebActivity::class.java.name, shadowOf(runner.app).nextStartedActivity.component?.className)
        }
        val errors = stops {
            arrest.binding.btnAgree.performClick()
            runner.idle(1)
        }
        assertTrue(permissionStop in errors)
        assertEquals(LauncherState.SplashState, state())
        assertFalse(launcher.isFinishing)
    }
}
