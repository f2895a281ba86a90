/*
 * Dismisses the wallet fragment, allowing state loss, whenever it is attached to an activity.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.fragment.app.FragmentActivity
import app.config.ActivityHandler

class WalletActivityHandler(private val fragment: WalletFragment): ActivityHandler {
    override fun attachToActivity(activity: FragmentActivity) {
        fragment.dismissAllowingStateLoss()
    }
}
