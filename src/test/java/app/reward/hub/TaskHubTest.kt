/*
 * Checks the task reward flow. Each TaskHub step credits WalletManager's cash and posts a
 * TaskRewardParams on FlowBusCore. Completing the task through updateDialog pays the bonus and
 * ends the task. TaskRewardRules gives smaller rewards as more tasks are done, and its values
 * change once ConfigManager loads a config saved in LocalStore. The store and the config are
 * cleared before and after each test, because both tests change these shared objects.
 */
package app.reward.hub

import app.config.ConfigManager
import app.reward.task.TaskRewardParams
import app.reward.task.TaskRewardRules
import app.storage.LocalStore
import app.wallet.WalletManager
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.Dispatchers
import neo.android.ctscroge.tjb.AppRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The task rewards: each task step credits the wallet by the reward table; the completed task pays the bonus. */
@RunWith(RobolectricTestRunner::class)
class TaskHubTest {

    @Before @After
    fun clean() {
        LocalStore.getStore().clear()
        ConfigManager.setConfig(null)
    }

    @Test
    fun taskStepsCreditTheWalletAndTheCompletionPaysTheBonus() {
        val runner = AppRunner().apply { createProviders() }
        val posted = ArrayList<TaskRewardParams>()
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).observeEvent<TaskRewardParams>(
            ProcessLifecycleOwner.get(), TaskRewardParams::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { posted.add(it) }
        // Runs pending work after subscribing, so the observer is in place before the first step
        // posts.
        runner.idle(0)
        val cash = WalletManager.cashAmountFlow.value
        assertTrue(TaskHub.hasActiveTask())
        TaskHub.startTask("home", null)
        TaskHub.record("home", null)
        runner.idle(1)
        // (daily limit 5000 - threshold 1332) x 133 / 1000 for each of the first three steps (default policy)
        assertEquals(cash + 2 * 487, WalletManager.cashAmountFlow.value)
        assertEquals(listOf(TaskRewardParams("home", 487), TaskRewardParams("home", 487)), posted)
        TaskHub.updateDialog(false, true, null)
        // The 8888 is the value getBonusReward(false) gives in the next test.
        assertEquals(cash + 2 * 487 + 8888, WalletManager.cashAmountFlow.value)
        assertFalse(TaskHub.hasActiveTask())
    }

    @Test
    fun rewardShrinksWithTheTasksDoneAndFollowsTheConfig() {
        // The inputs sit at the edges of each band: 0 and 2 pay 487, 3 and 5 pay 267, and so on
        // down to 1 for 22 and for 40.
        val rewards = listOf(0, 2, 3, 5, 6, 9, 10, 13, 14, 17, 18, 21, 22, 40).map { TaskRewardRules.getTaskRewardFor(it) }
        assertEquals(listOf(487, 487, 267, 267, 102, 102, 47, 47, 18, 18, 3, 3, 1, 1), rewards)
        assertEquals(1332, TaskRewardRules.getTaskLimit(post = true))
        assertEquals(666, TaskRewardRules.getTaskLimit(post = false))
        assertEquals(5000, TaskRewardRules.getDailyLimit())
        assertEquals(8888, TaskHub.getConfig().getBonusReward(false))
        // the config's reward counters replace the defaults (all five read the one hidden key)
        LocalStore.get().putString(ConfigManager.configKey, """{"": {"": 2000}}""")
        ConfigManager.loadConfig()
        // Once the config is loaded, task 0 pays 0 where the default gave 487.
        assertEquals(0, TaskRewardRules.getTaskRewardFor(0))
        assertEquals(2000, TaskRewardRules.getTaskLimit(post = false))
        // getScale reads the same config value and returns it as a float.
        assertEquals(2000f, TaskHub.taskManager.getScale())
    }
}
