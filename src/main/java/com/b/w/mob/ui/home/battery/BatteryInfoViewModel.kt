/*
 * Holds battery readings in state flows for observers to collect; updateBatteryState reads integer
 * extras from a supplied Intent and rewrites charging, batteryLevel, voltage and temperature
 * together, while plugType is set only once, at construction.
 */
package com.b.w.mob.ui.home.battery

import app.ad.report.StringLookup

import app.battery.BatteryLevelReader

import app.util.roundFloat

import android.app.Application
import android.content.Intent
import android.os.BatteryManager

import com.b.w.mobile.ui.core.BaseViewModel

import kotlinx.coroutines.flow.MutableStateFlow

class BatteryInfoViewModel(application: Application) : BaseViewModel(application) {
    val charging = MutableStateFlow(false)
    val batteryLevel: MutableStateFlow<Int> = MutableStateFlow(0)
    val plugType: MutableStateFlow<Int> = MutableStateFlow(
        BatteryLevelReader.readLevel(application))

    val voltage: MutableStateFlow<Float> = MutableStateFlow(0f)
    val temperature: MutableStateFlow<Float> = MutableStateFlow(0f)

    fun updateBatteryState(intent: Intent) {
        val status = intent.getIntExtra(StringLookup.decode("", ""), -1)
        // A full battery also counts as charging; a missing status extra yields -1 and so false.
        charging.value = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        val level = intent.getIntExtra(StringLookup.decode("", ""), -1)
        val scale = intent.getIntExtra(StringLookup.decode("", ""), -1)
        val voltage = intent.getIntExtra(StringLookup.decode("", ""), -1)
        // Reported in tenths of a degree
        val temperature = intent.getIntExtra(StringLookup.decode("", ""), 0) / 10f
        // Scales the raw level to a percentage: for example, level 45 of scale 50 gives 4500 /
        // 50.0 = 90.
        batteryLevel.value = (level * 100 / scale.toFloat()).toInt()
        // Millivolts to volts
        this.voltage.value = (voltage / 1000f).roundFloat(1)
        this.temperature.value = temperature.roundFloat(1)
    }
}
