/*
 * Declares one callback that hands an implementer the FragmentActivity to attach to.
 */
package app.config

import androidx.fragment.app.FragmentActivity

interface ActivityHandler {
    fun attachToActivity(activity: FragmentActivity)
}
