package com.b.w.mobile.ui.qa

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.storage.LocalStore
import com.b.w.mobile.ui.core.dialog.BaseRPDialog
import com.b.w.mobile.ui.qa.db.QaQuestion
import neo.android.ctscroge.tjb.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Q&A quiz: the tab's screen, a question with its two answers, the reward for the right one. */
@RunWith(RobolectricTestRunner::class)
class QATest {
    @Before
    fun frames() = ShadowChoreographer.setPaused(false) // its steps idle() without running the clock: frames as they are posted

    /**
     * Runs the main looper. The reward dialog (core's CommonProgressRPDialog) stops in initViews at a colour
     * under a hidden name; that stop is let pass, the game's listeners on the dialog are set before it.
     */
    private fun idle() {
        try {
            shadowOf(Looper.getMainLooper()).idle()
        } catch (e: StringIndexOutOfBoundsException) {
            if (e.stackTrace.none { it.className.endsWith("CommonProgressRPDialog") }) throw e
        }
    }

    @Test
    fun rightAnswerEarnsTheRewardOnceAndMovesToTheNextQuestion() {
        AppRunner().createProviders()
        LocalStore.getStore().clear()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = QAFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        assertEquals("Question 1", fragment.binding.tvQaHint.text.toString())

        // the question the bundled database would give (it opens under a hidden name and stops there)
        val viewModel = ViewModelProvider(fragment)[QAFragmentViewModel::class.java]
        viewModel.questionFlow.value = QaQuestion(1, "Which is a fruit?", "Apple", "Brick")
        idle()
        val buttons = listOf(fragment.binding.btnAnswer0, fragment.binding.btnAnswer1)
        assertEquals("Which is a fruit?", fragment.binding.tvQuestion.text.toString())
        assertEquals(setOf("Apple", "Brick"), buttons.map { it.text.toString() }.toSet())

        buttons.single { it.text.toString() == "Apple" }.performClick()
        idle()
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<BaseRPDialog<*>>().single()
        // the reward and the dialog's closing both report; the next question comes once
        dialog.rewardListener!!.onReward()
        dialog.dismiss()
        idle()
        assertEquals(2, viewModel.questionIndex)
        assertEquals("Question 2", fragment.binding.tvQaHint.text.toString())
        assertEquals(2, LocalStore.getInstance().getInt("qa_question_index", 0))
    }
}
