/*
 * Builds a new AgreementDialog each time it is invoked, for callers needing a fresh instance.
 */
package neo.android.ctscroge.tjb.launch

import neo.android.ctscroge.tjb.main.AgreementDialog

internal object AgreementDialogFactory : () -> AgreementDialog {
    override fun invoke(): AgreementDialog = AgreementDialog()
}
