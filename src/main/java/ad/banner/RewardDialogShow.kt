package ad.banner

import androidx.fragment.app.FragmentManager
import app.ad.report.StringLookup
import androidx.fragment.app.DialogFragment
import kotlin.jvm.internal.Intrinsics

object RewardDialogShow {
    // Null-checks the fragment manager, then shows the dialog with a tag resolved from the lookup table.
    @JvmStatic
    fun show(
        messageData: String,
        messageKey: String,
        checkedManager: FragmentManager?,
        tagData: String,
        tagKey: String,
        dialog: DialogFragment,
        manager: FragmentManager
    ) {
        Intrinsics.checkNotNullExpressionValue(checkedManager, StringLookup.get(messageData, messageKey))
        dialog.show(
            manager,
            StringLookup.get(tagData, tagKey)
        )
    }
}
