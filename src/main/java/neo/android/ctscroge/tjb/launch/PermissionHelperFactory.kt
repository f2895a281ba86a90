/*
 * Builds a new AgreementArrestDialog each time it is invoked, so each caller gets its own
 * instance.
 */
package neo.android.ctscroge.tjb.launch

import neo.android.ctscroge.tjb.main.AgreementArrestDialog

internal object PermissionHelperFactory : () -> AgreementArrestDialog {
    override fun invoke(): AgreementArrestDialog = AgreementArrestDialog()
}
