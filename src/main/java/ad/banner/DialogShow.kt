package ad.banner

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ad.report.StringLookup
import kotlin.jvm.internal.Intrinsics

object DialogShow {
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

    // The same helper under the other names its callers use.
    @JvmStatic
    fun showDialog(name: String, path: String, fragmentManager: FragmentManager?, tag: String, resource: String, dialog: DialogFragment, manager: FragmentManager) =
        show(name, path, fragmentManager, tag, resource, dialog, manager)

    @JvmStatic
    fun launch(messageData: String, messageKey: String, checkedManager: FragmentManager?, tagData: String, tagKey: String, dialog: DialogFragment, manager: FragmentManager) =
        show(messageData, messageKey, checkedManager, tagData, tagKey, dialog, manager)
}
