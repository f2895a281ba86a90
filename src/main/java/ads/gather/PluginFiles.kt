package ads.gather

import BriroVex.DeviceHelper
import app.ad.report.StringLookup
import java.io.File

/** Where the Pangle plugin of a version lies on the device (its path is hidden in the app). */
object PluginFiles {
    fun pluginFile(version: Int): File =
        File(DeviceHelper.context.filesDir, StringLookup.lookup("", "") + version)
}
