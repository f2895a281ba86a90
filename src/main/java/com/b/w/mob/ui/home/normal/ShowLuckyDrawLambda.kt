/*
 * Waits 300 ms, then shows the lucky draw dialog on the hosting activity's fragment manager.
 */
package com.b.w.mob.ui.home.normal

import com.b.w.mobile.ui.core.dialog.luckydraw.LuckyDrawDialog
import kotlinx.coroutines.delay

suspend fun ChargeHomeFragment.showLuckyDraw() {
    delay(300)

    val manager = requireActivity().supportFragmentManager
    LuckyDrawDialog.show(manager)
}
