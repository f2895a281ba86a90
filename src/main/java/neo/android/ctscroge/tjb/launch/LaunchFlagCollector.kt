package neo.android.ctscroge.tjb.launch

import common.StringLookup
import kotlinx.coroutines.flow.FlowCollector
import storage.LocalStore

internal class LaunchFlagCollector(private val activity: BaseLauncherActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.session.agreed = LocalStore.getInstance()
                .putBoolean(StringLookup.lookup("", ""), true)
            activity.initAfterAgreement()
        }
    }
}
