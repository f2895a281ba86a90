package com.b.w.mobile.ui.core.withdraw

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import neo.android.ctscroge.tjb.AppRunner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * The withdraw fragment stops as it is created (its ad size asks for a hidden system service), so its rule
 * dialog is shown the way the fragment shows it, in a child fragment manager.
 */
@RunWith(RobolectricTestRunner::class)
class WithdrawFragmentTest {
    @Before
    fun frames() = ShadowChoreographer.setPaused(false) // its steps idle() without running the clock: frames as they are posted

    @Test
    fun ruleDialogShowsTheRulesAndCloses() {
        val runner = AppRunner {}
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = Fragment()
        host.supportFragmentManager.beginTransaction().add(parent, "parent").commitNow()
        val rules = RuleExplainDialog()
        rules.show(parent.childFragmentManager, "rules")
        runner.idle(0)
        val root = rules.dialog!!.window!!.decorView
        assertTrue(runner.visibleTexts(root).any { it.startsWith("Withdrawal rules") })
        rules.binding.btnClose.performClick()
        runner.idle(0)
        assertFalse(rules.isAdded)
    }
}
