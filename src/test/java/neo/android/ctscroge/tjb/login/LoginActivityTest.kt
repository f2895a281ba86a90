package neo.android.ctscroge.tjb.login

import android.content.Intent
import androidx.core.app.proto.GetUinfo
import neo.android.ctscroge.tjb.AppRunner
import neo.android.ctscroge.tjb.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The WeChat sign-in screen, opened by the intent the account page fires, up to the main screen. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private fun stop(block: () -> Unit): String = try {
        block()
        ""
    } catch (e: Exception) {
        AppRunner.rootCause(e)
    }

    @Test
    fun signInScreenStopsAtItsHiddenNamesAndItsPermissionAnswerOpensTheMainScreen() {
        val runner = AppRunner { }
        runner.createProviders()
        // UserInfoActivity's intent after the account is deleted: action packageName + "", category ""
        val intent = Intent(runner.app.packageName).addCategory("")
        val target = runner.app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(LoginActivity::class.java.name, target)
        val controller = Robolectric.buildActivity(LoginActivity::class.java, intent.setClassName(runner.app, target))
        // initView asks for the window manager under a hidden service name ("")
        assertTrue(stop { controller.create() }.contains("AppUtils.getScreenWidth"))
        val login = controller.get()

        // below the stop: the user info arrives, and the permission request names hidden permissions ("")
        assertTrue(stop { login.onSuccess(GetUinfo.GetUserInfoResp.getDefaultInstance()) }
            .contains("LoginActivity.onSuccess(LoginActivity.kt:178)"))
        // the answer to that request opens the main screen in a new task
        login.onRequestPermissionsResult(12113, arrayOf(""), intArrayOf(0))
        val main = shadowOf(runner.app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags)
    }
}
