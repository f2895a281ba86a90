/*
 * Collects Boolean values and acts only on true. It stores the agreed flag, copies the put result
 * into the view model's privacyAgreed, then runs initAfterAgreement. False values are ignored.
 */
package neo.android.ctscroge.tjb.launch

import app.ad.report.StringLookup
import kotlinx.coroutines.flow.FlowCollector
import app.storage.LocalStore

internal class LaunchFlagCollector(private val activity: BaseLauncherActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.viewModel().privacyAgreed = LocalStore.getInstance()
                .putBoolean(StringLookup.lookup("", ""), true)
            activity.initAfterAgreement()
        }
    }
}
