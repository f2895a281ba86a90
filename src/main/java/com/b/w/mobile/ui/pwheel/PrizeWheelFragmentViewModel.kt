/*
 * Keeps a stamp count, spins left, rewards left and a checked flag in LocalStore, and mirrors each
 * in a MutableStateFlow loaded at construction. The counter and slot keys join a looked-up key
 * with a suffix taken from TimeSync's elapsed millis at the moment of each call. gainStamp and
 * markStamp write to storage first, then rebuild wheelSlots through stampValue for needs 1 to 4.
 * slotsBitmaps combines wheelSlots with stampCount to give each box an image and a percentage.
 * That percentage is 100 once a slot's status is above 0; otherwise it is the stamp count, capped
 * at the need, times 100 divided by the need, so need 4 with 3 stamps gives 75.
 */
package com.b.w.mobile.ui.pwheel

import android.app.Application
import android.graphics.BitmapFactory
import app.bonus.StatusRequirement
import com.b.w.mobile.ui.core.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import com.b.w.mobile.ui.core.R
import app.storage.LocalStore
import app.ad.report.StringLookup
import app.json.TimeSync
import util.keySuffix

class PrizeWheelFragmentViewModel(application: Application) : BaseViewModel(application) {
    val maxChances = 5
    val stampKey = StringLookup.lookup("", "")
    val slotKeyPrefix = StringLookup.lookup("", "")
    val spinsKey = StringLookup.lookup("", "")
    val rewardKey = StringLookup.lookup("", "")
    val flagKey = StringLookup.lookup("", "")
    /**
     * Defaults when nothing is stored are 0 stamps, 30 spins and 5 rewards. checkedFlag defaults
     * to true and, unlike these counters, reads its key with no suffix.
     */
    val stampCount = MutableStateFlow(
        LocalStore.instance().getInt("$stampKey${TimeSync.getElapsedMillis().keySuffix()}", 0))
    val spinsLeft = MutableStateFlow(
        LocalStore.instance().getInt("$spinsKey${TimeSync.getElapsedMillis().keySuffix()}", 30))
    val rewardsLeft = MutableStateFlow(
        LocalStore.instance().getInt("$rewardKey${TimeSync.getElapsedMillis().keySuffix()}", 5))
    val checkedFlag = MutableStateFlow(LocalStore.instance().getBoolean(flagKey, true))
    /**
     * Built during construction, so stampValue relies on stampCount and slotKeyPrefix being
     * declared and initialised above this property.
     */
    val wheelSlots = MutableStateFlow<List<StatusRequirement>>(
        listOf(StatusRequirement(stampValue(1), 1),
            StatusRequirement(stampValue(2), 2),
            StatusRequirement(stampValue(3), 3),
            StatusRequirement(stampValue(4), 4)
        )
    )

    /**
     * Sets spinsLeft to maxChances (5) rather than adding to it, and takes one reward. Each new
     * value is stored right after its flow changes.
     */
    fun spin(){
        spinsLeft.value = maxChances
        LocalStore.instance().putInt("$spinsKey${TimeSync.getElapsedMillis().keySuffix()}", spinsLeft.value)
        rewardsLeft.value--
        LocalStore.instance().putInt("$rewardKey${TimeSync.getElapsedMillis().keySuffix()}", rewardsLeft.value)
    }

    // One point for having reached the needed stamp count, one more if the slot was already marked today
    fun stampValue(need: Int): Int {
        var stampTotal = 0
        // Example: with stampCount 3 and slot 2 marked, need 2 gives 1 + 1 = 2, while need 4 with
        // no mark gives 0.
        if (stampCount.value >= need) {
            stampTotal += 1
        }
        if (LocalStore.instance().getBoolean("$slotKeyPrefix${TimeSync.getElapsedMillis().keySuffix()}_${need}", false)) {
            stampTotal += 1
        }
        return stampTotal
    }

    fun setCheckedFlag(flag: Boolean){
        checkedFlag.value = flag
        LocalStore.instance().putBoolean(flagKey, flag)
    }

    /**
     * Stores the mark before rebuilding the list, because stampValue reads the mark back from
     * LocalStore.
     */
    fun markStamp(needTime:Int){
        LocalStore.instance().putBoolean("$slotKeyPrefix${TimeSync.getElapsedMillis().keySuffix()}_${needTime}", true)
        wheelSlots.value = listOf(
            StatusRequirement(stampValue(1), 1),
            StatusRequirement(stampValue(2), 2),
            StatusRequirement(stampValue(3), 3),
            StatusRequirement(stampValue(4), 4)
        )
    }
    fun debugSlotList(){
        listOf(2, 8, 7)
    }

    /**
     * Adds one stamp and takes one spin, storing both. It then rebuilds the slots, since reaching
     * a slot's need raises that slot's status.
     */
    fun gainStamp(){
        stampCount.value++
        LocalStore.instance().putInt("$stampKey${TimeSync.getElapsedMillis().keySuffix()}", stampCount.value)
        spinsLeft.value--
        LocalStore.instance().putInt("$spinsKey${TimeSync.getElapsedMillis().keySuffix()}", spinsLeft.value)
        wheelSlots.value = listOf(
            StatusRequirement(stampValue(1), 1),
            StatusRequirement(stampValue(2), 2),
            StatusRequirement(stampValue(3), 3),
            StatusRequirement(stampValue(4), 4)
        )
    }

    // Images of a box that is still closed, ready to open, and opened (StatusRequirement.status 0, 1, 2)
    private val boxImages: List<BitmapResult> by lazy {
        // A resource that fails to decode becomes BitmapResult.Missing instead of null, so the
        // list always holds three entries for the status index to clamp into.
        listOf(R.drawable.treasure_box_closed, R.drawable.treasure_box_ready, R.drawable.treasure_box_opened).map { res ->
            BitmapFactory.decodeResource(getApplication<Application>().resources, res)
                ?.let { BitmapResult.FileBitmapResult(it) } ?: BitmapResult.Missing
        }
    }

    /** Per box (keyed by the stamps it needs): its image and how far today's stamps have come towards it. */
    val slotsBitmaps = combine(wheelSlots, stampCount) { slots, stamps ->
        slots.associate { slot ->
            slot.needTimes to SlotState(
                boxImages[slot.status.coerceIn(0, boxImages.size - 1)],
                if (slot.status > 0) 100 else stamps.coerceAtMost(slot.needTimes) * 100 / slot.needTimes
            )
        }
    }
}
