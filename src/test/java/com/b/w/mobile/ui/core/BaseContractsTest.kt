package com.b.w.mobile.ui.core

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.ViewGroup
import com.b.w.mobile.ui.core.about.AboutActivity
import com.b.w.mobile.ui.core.dialog.TipDialog
import neo.android.ctscroge.tjb.AppRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The base contracts as the screens of the tree use them: a BaseActivity page with its BaseViewModel, a BaseDialog on it. */
@RunWith(RobolectricTestRunner::class)
class BaseContractsTest {
    private val hosts = CoreHosts()
    private val runner = AppRunner()

    @After fun close() = hosts.close()

    @Test
    fun activityAndDialogFollowTheBaseContracts() {
        val page = runner.start(Intent(runner.app, AboutActivity::class.java)) as AboutActivity
        // BaseActivity: the binding is the content, portrait, initView ran; the view model reads resources
        assertSame(page.binding.root, page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.requestedOrientation)
        assertEquals("Version 1.0", page.binding.versionText.text.toString())
        assertEquals(runner.app.getString(R.string.loading_hint), page.viewModel.getString(R.string.loading_hint))

        // BaseDialog: the window takes the dialog's size, a second show adds nothing
        val tip = createPromptDialog("Saved")
        hosts.show(tip, page)
        hosts.show(tip, page)
        assertEquals(1, page.supportFragmentManager.fragments.count { it is TipDialog })
        val attrs = tip.dialog!!.window!!.attributes
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, attrs.width)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, attrs.height)
    }
}
