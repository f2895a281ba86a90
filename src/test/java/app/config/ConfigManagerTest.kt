package app.config

import android.os.Looper
import app.reward.task.TaskRewardRules
import app.storage.LocalStore
import feature.FeatureFlags
import neo.android.ctscroge.tjb.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The remote app config: kept in the local store, parsed on first read, read by the app's parts. */
@RunWith(RobolectricTestRunner::class)
class ConfigManagerTest {

    // the config's hidden key is shared with the ad strategy's, which the next start would read: cleared after too
    @Before @After
    fun clean() {
        LocalStore.getStore().clear()
        ConfigManager.setConfig(null)
    }

    @Test
    fun keptConfigIsParsedAndReadByTheApp() {
        // nothing kept: no config, and the task rules fall back to the default policy
        assertNull(ConfigManager.loadConfig())
        assertEquals(100f, TaskRewardRules.getScale())
        assertFalse(FeatureFlags.isTabThemeEnabled())

        // the config as the fetch keeps it (its keys are hidden, so every field reads the one key "")
        LocalStore.get().putString(ConfigManager.configKey, """{"": {"": 1}}""")
        // read first for its reward policy, as in a new process
        assertEquals(RewardConfig(1, 1, 1, 1, 1, null, 1), ConfigManager.getRetryPolicy())
        val config = ConfigManager.getConfig()!!
        assertEquals(RewardConfig(1, 1, 1, 1, 1, null, 1), config.rewardConfig)
        assertEquals(IntervalStyles(1, null), config.intervalStyles)
        assertTrue(FeatureFlags.isTabThemeEnabled())
        assertEquals(1f, TaskRewardRules.getScale())
        // a later change of the kept text is not read again: the parsed config is cached
        LocalStore.get().putString(ConfigManager.configKey, "{}")
        assertTrue(ConfigManager.isFeatureEnabled())
    }

    @Test
    fun fetchRunsThroughTheHttpLayerAndEndsInItsFailurePath() {
        AppRunner().createProviders()
        LocalStore.get().putString(ConfigManager.configKey, """{"": {"": 1}}""")
        var ended = false
        ConfigManager.fetchConfig { ended = true }
        AppRunner().idle(2)
        shadowOf(Looper.getMainLooper()).idle()
        // no server: the call fails, the flow's catch ends it and runs the end callback; the kept config stays
        assertTrue(ended)
        assertEquals(1, ConfigManager.loadConfig()!!.status!!.value)
    }

    @Test
    fun parsersTakeRealJsonAndRejectTheRest() {
        assertNull(parseConfig(null))
        assertNull(parseConfig("not json"))
        // all five reward counters zero: no reward config
        assertNull(parseRewardConfig("""{"other": 3}"""))
        assertEquals(RewardConfig(5, 5, 5, 5, 5, null, 5), parseRewardConfig("""{"": 5}"""))
        // each style is read from its object, its lists item by item
        val group = parseGroup("""{"": [{"": ["a", "b"]}, {"": 3}]}""")!!
        assertEquals(0, group.interval)
        val style = group.styles!![0]!!
        assertEquals(listOf("a", "b"), style.scene)
        assertEquals(listOf("a", "b"), style.titleList)
        assertEquals(listOf("a", "b"), style.contentList)
        assertEquals(3, group.styles!![1]!!.interval)
        assertNull(group.styles!![1]!!.scene)
        assertNull(parseGroup(""))
        assertNull(parsePlacement(null))
        assertEquals(ValueHolder(9), parseTally("""{"": 9}"""))
        // the writer's last field wins the shared key: the tally value
        val json = configToJson(ConfigBundle(true, false, "t", "s", 2, null, null, ValueHolder(4)))
        assertEquals(4, parseConfig(json.toString())!!.status!!.value)
    }
}
