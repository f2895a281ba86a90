/*
 * Turns a battery broadcast intent into observable state: onBatteryChanged reads the status, level
 * and scale extras and writes a charging flag and a whole percentage into state flows, while
 * statusText is set once from DailyText at creation and is not changed here.
 */
package com.b.w.mob.ui.home.pure

import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import com.b.w.mobile.ui.core.BaseViewModel
import daily.text.DailyText
import kotlinx.coroutines.flow.MutableStateFlow
import app.ad.report.StringLookup

class PureChargeHomeFragmentViewModel(application: Application) : BaseViewModel(application) {

    /** 是否正在充电 */
    val isCharging = MutableStateFlow(false)

    /** 电池电量 0-100 */
    val batteryLevel = MutableStateFlow(0)

    /** 状态文案 */
    val statusText = MutableStateFlow(DailyText.todayText())

    /**
     * 根据 Intent 中的数据更新充电状态与电量
     */
    fun onBatteryChanged(intent: Intent) {
        val status = intent.getIntExtra(StringLookup.decode("", ""), -1)
        val charging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL

        isCharging.value = charging

        val level = intent.getIntExtra(StringLookup.decode("", ""), -1)
        val scale = intent.getIntExtra(StringLookup.decode("", ""), -1)
        // Level times 100 is divided by a float scale and then truncated: level 150 and scale 200
        // give 15000 / 200.0 = 75.0, stored as 75.
        val pct = (level * 100 / scale.toFloat()).toInt()
        batteryLevel.value = pct
    }
}
