/*
 * Shows each dialog through CoreHosts.show, which commits it, runs pending transactions and idles
 * the main looper. The test then clicks buttons on the binding and checks isAdded only after
 * another idle, so the queued work has run. It covers TipDialog from createPromptDialog and from
 * TipDialog.create, PermissionDialog, CommonPermissionDialog and GoSettingsDialog.
 */
package com.b.w.mobile.ui.core.dialog

import android.view.MotionEvent
import android.view.View
import com.b.w.mobile.ui.core.CoreHosts
import com.b.w.mobile.ui.core.createPromptDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The tip, permission and loading dialogs. The ad-loading, plain loading and remitting dialogs stop at their
 * hidden layout-inflater service name, the permission-hint dialogs at the hidden window service name (reported).
 */
@RunWith(RobolectricTestRunner::class)
class PromptDialogsTest {
    private val hosts = CoreHosts()

    @After fun close() = hosts.close()

    @Test
    fun tipDialogShowsTheMessageAndClosesOnConfirm() {
        // as the withdraw-success dialog prompts
        val tip = hosts.show(createPromptDialog("Withdrawal submitted"))
        assertEquals("Withdrawal submitted", tip.getBinding().tvMessage.text.toString())
        // The factory's one-argument form sets no title, so the title is not visible; the check
        // accepts both GONE and INVISIBLE.
        assertTrue(tip.getBinding().tvTitle.visibility != View.VISIBLE)
        assertFalse(tip.isCancelable)
        tip.getBinding().btnConfirm.performClick()
        hosts.idle()
        assertFalse(tip.isAdded)

        // the factory's callback is the confirm button's, and cancel only closes
        var confirmed = 0
        val titled = hosts.show(TipDialog.create("Notice", "Sure?") { confirmed++ })
        assertEquals(View.VISIBLE, titled.getBinding().tvTitle.visibility)
        titled.getBinding().btnCancel.performClick()
        hosts.idle()
        assertFalse(titled.isAdded)
        assertEquals(0, confirmed)
        // There is no idle before the count is checked, so the confirm callback must run within
        // the click itself.
        hosts.show(TipDialog.create(msg = "Sure?") { confirmed++ }).getBinding().btnConfirm.performClick()
        assertEquals(1, confirmed)
    }

    @Test
    fun permissionPromptsRunTheirActions() {
        var confirmed = 0
        // a caller's "no outside-touch cancel", set before the dialog is shown, holds once it is
        val permission = PermissionDialog.newInstance("Needs storage").apply { onConfirm = { confirmed++ }; setCanceledOnTouchOutside(false) }
        hosts.show(permission)
        // An ACTION_UP at (-100, -100) falls outside the dialog's window. Because outside-touch
        // cancel is off, the dialog keeps showing.
        permission.dialog!!.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -100f, -100f, 0))
        assertTrue(permission.dialog!!.isShowing)
        assertEquals("Needs storage", permission.getBinding().tvHint.text.toString())
        permission.getBinding().btnConfirm.performClick()
        // The confirm callback runs once. The dialog is only checked as closed after cancel and an
        // idle.
        assertEquals(1, confirmed)
        permission.getBinding().btnCancel.performClick()
        hosts.idle()
        assertFalse(permission.isAdded)

        val order = ArrayList<String>()
        val common = CommonPermissionDialog().apply {
            message = "Allow notifications"
            onConfirmListener = { order.add("confirm") }
            onCancelListener = { order.add("cancel") }
        }
        hosts.show(common)
        assertEquals("Allow notifications", common.getBinding().messageText.text.toString())
        common.getBinding().confirmButton.performClick()
        // The list keeps the order of the calls, and it holds only "confirm", so the confirm
        // button does not also fire the cancel listener.
        assertEquals(listOf("confirm"), order)

        val host = hosts.host()
        val settings = hosts.show(GoSettingsDialog(), host)
        settings.getBinding().settingsButton.performClick()
        hosts.idle()
        // The started intent's URI, after its scheme, is the host's package name, and the dialog
        // closes after the click.
        assertEquals(host.packageName, shadowOf(host).nextStartedActivity.data!!.schemeSpecificPart)
        assertFalse(settings.isAdded)
    }
}
