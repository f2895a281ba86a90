package com.b.w.mobile.ui.core.user

import Eddd844Ed9d.UserSession
import android.content.Intent
import androidx.core.app.proto.AccountDel
import com.b.w.mobile.ui.core.BaseRecyclerViewHolder
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.ItemUserInfoFunctionBinding
import com.b.w.mobile.ui.core.web.WebActivity
import neo.android.ctscroge.tjb.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The user-info page (reached by its intent) and the account deletion it leads to. */
@RunWith(RobolectricTestRunner::class)
class UserInfoTest {
    @Before
    fun frames() = ShadowChoreographer.setPaused(false) // its steps idle() without running the clock: frames as they are posted

    private val runner = AppRunner()

    @Test
    fun menuRowsOpenTheirPagesAndADeletedAccountRestartsTheApp() {
        val page = runner.start(Intent(runner.app, UserInfoActivity::class.java)) as UserInfoActivity
        val list = page.binding.recyclerView
        fun row(i: Int) = (list.findViewHolderForAdapterPosition(i) as BaseRecyclerViewHolder<*>).binding as ItemUserInfoFunctionBinding
        assertEquals(4, list.childCount)
        assertEquals(runner.app.getString(R.string.C148nnnnCn7), row(3).title.text.toString())

        row(1).itemContainer.performClick()
        assertEquals(WebActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        row(2).itemContainer.performClick()
        val third = shadowOf(page).nextStartedActivity
        assertEquals(runner.app.packageName, third.action)
        assertNull(third.component) // the action's screen, not this page again

        // the server's answer to the deletion (row 4's dialog stops at a hidden colour, so it is given here)
        UserSession.getLoggedInFlow().value = true
        page.viewModel.accountDelState.value = AccountDel.AccountDelResp.getDefaultInstance()
        runner.idle(1)
        val restart = shadowOf(page).nextStartedActivity
        assertEquals(runner.app.packageName, restart.action)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // the restarted app finds the user logged out
        assertFalse(UserSession.isLoggedIn())
    }
}
