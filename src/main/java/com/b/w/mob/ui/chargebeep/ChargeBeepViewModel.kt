/*
 * Exposes two state flows to the UI: one holds a list parsed from a decoded bundled asset, the
 * other a flag derived from a battery status intent.
 */
package com.b.w.mob.ui.chargebeep

import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import app.ad.report.StringLookup
import app.song.Song
import app.song.songListFromJson
import com.mobile.assetsfog.decode.AssetDecoder
import com.b.w.mobile.ui.core.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.text.Charsets

class ChargeBeepViewModel(application: Application) : BaseViewModel(application) {
    
    /**
     * Stays null until loading runs, and stays null afterwards if the parser returns nothing.
     */
    val knowledgeItems = MutableStateFlow<List<Song?>?>(null)
    val charging = MutableStateFlow(false)
    
    // Reads the bundled asset and publishes the parsed list
    fun loadKnowledgeItems() {
        val default = songListFromJson(String(AssetDecoder.readAssetBytes(getApplication<Application>(), StringLookup.lookup("", "")), Charsets.UTF_8))
        knowledgeItems.value = default?.songs
    }
    
    fun updateCharging(intent: Intent) {
        val status = intent.getIntExtra(StringLookup.lookup("", ""), -1)
        // Both charging and full count as true; a missing extra falls back to -1, which gives
        // false.
        charging.value = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL
    }
}
