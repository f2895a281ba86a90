package neo.android.ctscroge.tjb.main

import android.app.Application
import com.b.w.mobile.ui.core.BaseViewModel
import consent.ConsentState
import kotlinx.coroutines.flow.MutableStateFlow
import app.ui.nav.FunctionTabMapper
import nav.NavItem
import app.ad.report.StringLookup
import app.markers.TrackingFacade

class MainActivityViewModel(application: Application) : BaseViewModel(application) {

    val tabs: MutableStateFlow<List<NavItem>> = MutableStateFlow(listOf())

    // 加载Tab
    fun loadTabs() {
        TrackingFacade.trackerState.refresh()
        val subStructure: List<String>
        if (ConsentState.isAgreed()) {
            TrackingFacade.trackerState.refresh()
            if (!ConsentState.isRestricted()) {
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

        tabs.value = FunctionTabMapper.instance.toNavItems(subStructure)
    }
}
