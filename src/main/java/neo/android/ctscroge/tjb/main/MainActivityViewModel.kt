/*
 * Builds the list of main navigation tabs and publishes it through a StateFlow. loadTabs picks a
 * list of tab keys by session state and hands it to FunctionTabMapper.buildTabs, then stores the
 * result in tabs for observers to collect.
 */
package neo.android.ctscroge.tjb.main

import android.app.Application
import com.b.w.mobile.ui.core.BaseViewModel
import app.callbacks.Session as ConsentState
import kotlinx.coroutines.flow.MutableStateFlow
import app.ui.nav.FunctionTabMapper
import app.ui.nav.FunctionItem as NavItem
import app.ad.report.StringLookup
import app.markers.TrackingFacade

class MainActivityViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Starts empty, so collectors see no tabs until loadTabs has run.
     */
    val tabs: MutableStateFlow<List<NavItem>> = MutableStateFlow(listOf())

    // 加载Tab
    fun loadTabs() {
        TrackingFacade.trackerState.refresh()
        val subStructure: List<String>
        // Active sessions that are not guests get five keys. Active guests and inactive sessions
        // get four each. The keys are passed to FunctionTabMapper in the order listed here.
        if (ConsentState.isActive()) {
            TrackingFacade.trackerState.refresh()
            if (!ConsentState.isGuest()) {
                subStructure = listOf(
                    StringLookup.decode("", ""),
                    StringLookup.decode("", ""),
                    StringLookup.decode("", ""),
                    StringLookup.decode("", ""),
                    StringLookup.decode("", "")
                )
            } else {
                subStructure = listOf(
                    StringLookup.decode("", ""),
                    StringLookup.decode("", ""),
                    StringLookup.decode("", ""),
                    StringLookup.decode("", "")
                )
            }
        } else {
            subStructure = listOf(
                StringLookup.decode("", ""),
                StringLookup.decode("", ""),
                StringLookup.decode("", ""),
                StringLookup.decode("", "")
            )
        }

        // StateFlow emits only when the new list differs from the current one, so a repeat call
        // that yields an equal list does not notify collectors again.
        tabs.value = FunctionTabMapper.buildTabs(subStructure)
    }
}
