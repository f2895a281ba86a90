/*
 * Exposes the charge state and battery percentage as state flows fed by battery intents, and keeps
 * the session's task gold in step with coin events from the application-wide flow bus. Init starts
 * two collectors in the view model scope: reward coin events raise task gold, wallet coin events
 * lower it.
 */
package com.b.w.mob.ui.home.normal

import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import androidx.lifecycle.viewModelScope
import app.ad.report.StringLookup
import app.reward.hub.CoinNum as RewardCoin
import Eddd844Ed9d.UserSession
import app.wallet.Coin
import com.b.w.mobile.ui.core.BaseViewModel
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ChargeHomeFragmentViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Stays false until the first onBatteryChanged call.
     */
    val charging = MutableStateFlow(false)

    /**
     * Percentage from 0 upward, starting at 0 before any battery intent arrives.
     */
    val batteryLevel = MutableStateFlow(0)

    init {
        viewModelScope.launch {
            ApplicationScopeViewModelProvider
                .getViewModel(FlowBusCore::class.java)
                .observe<RewardCoin>(RewardCoin::class.java.name, false) {
                    // If no user info is held, the value stays null; otherwise a rebuilt copy with
                    // the coin amount added replaces it.
                    UserSession.userInfoFlow.value = UserSession.userInfoFlow.value?.let { userInfo ->
                        userInfo.toBuilder()
                            .setTaskGold(userInfo.taskGold + it.coinNum)
                            .build()
                    }
            }
        }
        viewModelScope.launch {
            ApplicationScopeViewModelProvider
                .getViewModel(FlowBusCore::class.java)
                .observe<Coin>(Coin::class.java.name, false) {
                    // Mirrors the reward collector but subtracts the coin amount.
                    UserSession.userInfoFlow.value = UserSession.userInfoFlow.value?.let { userInfo ->
                        userInfo.toBuilder()
                            .setTaskGold(userInfo.taskGold - it.coinNum)
                            .build()
                    }
                }
        }

    }

    fun onBatteryChanged(intent: Intent) {
        val status = intent.getIntExtra(StringLookup.lookup("", ""), -1)
        // A full battery counts as charging too, so the flag stays true while plugged in at 100%.
        charging.value = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL

        val rawlevel = intent.getIntExtra(StringLookup.lookup("", ""), -1)
        val scale = intent.getIntExtra(StringLookup.lookup("", ""), -1)
        // The level is scaled to a percentage through float division and then truncated, e.g. raw
        // 45 with scale 50 gives 4500 / 50 = 90.
        batteryLevel.value = ((rawlevel * 100).toFloat() / scale).toInt()
    }

}
