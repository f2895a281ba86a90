/*
 * Keeps daily counters in the local store for four scopes: overall, per integer slot, per
 * platform, and per platform with a string slot. Each getter builds its key from today's day stamp
 * together with a looked-up key fragment or format pattern, and reads it with a default of 0. Each
 * increment reads through the matching getter, then writes that value plus one under a key built
 * the same way.
 */
package BriroVex

import app.storage.LocalStore as ServiceRegistry
import app.ad.report.StringLookup as LookupStrings

// Counts are kept per day: every key carries the current day stamp.
object ImpressionCounter {

    /**
     * Appended after the day stamp to form the key of the overall counter.
     */
    @JvmField
    val totalCountKey = LookupStrings.lookup("", "")
    /**
     * Placed between the day stamp and the decimal slot id.
     */
    @JvmField
    val slotCountKey = LookupStrings.lookup("", "")
    /**
     * Format pattern that receives the platform id, the day stamp and the slot string, in that
     * order.
     */
    @JvmField
    val platformSlotFormat = LookupStrings.lookup("", "")
    /**
     * Format pattern that receives the platform id and then the day stamp.
     */
    @JvmField
    val platformFormat = LookupStrings.lookup("", "")

    fun getTotalCount(): Int {
        return ServiceRegistry.getLocalStore().getInt(DeviceHelper.instance.toDayStamp(System.currentTimeMillis()).toString() + totalCountKey, 0)
    }

    fun getPlatformCount(platformId: Int): Int {
        return ServiceRegistry.getLocalStore().getInt(String.format(platformFormat, platformId, DeviceHelper.instance.toDayStamp(System.currentTimeMillis())), 0)
    }

    fun getPlatformSlotCount(platformId: Int, slot: String): Int {
        return ServiceRegistry.getLocalStore().getInt(String.format(platformSlotFormat, platformId, DeviceHelper.instance.toDayStamp(System.currentTimeMillis()), slot), 0)
    }

    /**
     * Integer slots use slotCountKey, while string slots are only counted per platform, so the two
     * kinds never share a key.
     */
    fun getSlotCount(slot: Int): Int {
        return ServiceRegistry.getLocalStore().getInt(DeviceHelper.instance.toDayStamp(System.currentTimeMillis()).toString() + slotCountKey + slot, 0)
    }

    fun incrementTotalCount() {
        // A missing entry reads as 0, so the first increment of a day stores 1.
        val current = getTotalCount()
        ServiceRegistry.getLocalStore().putInt(DeviceHelper.instance.toDayStamp(System.currentTimeMillis()).toString() + totalCountKey, current + 1)
    }

    fun incrementPlatformCount(platformId: Int) {
        val current = getPlatformCount(platformId)
        ServiceRegistry.getLocalStore().putInt(String.format(platformFormat, platformId, DeviceHelper.instance.toDayStamp(System.currentTimeMillis())), current + 1)
    }

    fun incrementPlatformSlotCount(platformId: Int, slot: String) {
        val current = getPlatformSlotCount(platformId, slot)
        // Recomputes the day stamp instead of reusing the one from the getter.
        ServiceRegistry.getLocalStore().putInt(String.format(platformSlotFormat, platformId, DeviceHelper.instance.toDayStamp(System.currentTimeMillis()), slot), current + 1)
    }

    fun incrementSlotCount(slot: Int) {
        val current = getSlotCount(slot)
        ServiceRegistry.getLocalStore().putInt(DeviceHelper.instance.toDayStamp(System.currentTimeMillis()).toString() + slotCountKey + slot, current + 1)
    }
}
