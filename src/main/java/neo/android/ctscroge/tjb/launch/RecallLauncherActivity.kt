/*
 * Subclasses the base launcher to supply its default launch action from StringLookup.
 */
package neo.android.ctscroge.tjb.launch

import app.ad.report.StringLookup

open class RecallLauncherActivity : BaseLauncherActivity() {
    /**
     * Looked up again on every call, since nothing here stores the result.
     */
    override fun defaultLaunchAction(): String = StringLookup.lookup("", "")
}
