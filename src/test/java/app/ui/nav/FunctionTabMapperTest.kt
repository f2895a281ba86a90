package app.ui.nav

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import neo.android.ctscroge.tjb.R
import neo.android.ctscroge.tjb.main.MainActivityViewModel
import neo.android.ctscroge.tjb.main.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main screen's tabs, built from the function codes (hidden: all "", so every tab is the first function). */
@RunWith(RobolectricTestRunner::class)
class FunctionTabMapperTest {

    @Test
    fun mainScreenTabsAreBuiltFromTheFunctionCodes() {
        val model = MainActivityViewModel(ApplicationProvider.getApplicationContext<Application>())
        model.loadTabs()
        val tabs = model.tabs.value
        assertTrue(tabs.size in 4..5)
        for (tab in tabs) {
            assertEquals(R.string.Cee130C7eee, tab.tabTextResId)
            assertEquals(R.drawable.B8ffBfff468, tab.tabNormalIconResId)
            assertEquals(R.drawable.B9244kkkBkk, tab.tabSelectedIconResId)
            assertEquals(FunctionType.HOT, tab.tabAdorn)
            assertTrue(tab.tabFragment is SettingFragment)
        }
        // a code no branch names: a plain settings tab with no title or icons
        val other = FunctionTabMapper.buildTabs(listOf("other")).single()
        assertEquals(listOf(0, 0, 0), listOf(other.tabTextResId, other.tabNormalIconResId, other.tabSelectedIconResId))
        assertEquals(FunctionType.NORMAL, other.tabAdorn)
    }
}
