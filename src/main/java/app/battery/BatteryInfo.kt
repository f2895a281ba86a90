/*
 * Holds one battery snapshot and derives energy figures from it: capacity divided by 3000 gives a
 * scale that multiplies fixed bounds, and energyValue is divided by each bound to give a ratio.
 */
package app.battery

class BatteryInfo(
    var health: Int,
    var temperature: Float,
    var voltage: Int,
    var capacity: Double,
    var total: Int,
    var current: Int,
    var status: Int
) {
    /**
     * With capacity 3000 and current 50, this is 3000 / 100 × 50 = 1500.
     */
    val energyValue: Float
        get() = capacity.toFloat() / 100 * current

    val nominalEnergy: Float
        get() = this.capacityScale * 350

    val maxEnergy: Float
        get() = this.capacityScale * 400
    val midEnergy: Float
        get() = this.capacityScale * 320

    val minEnergy: Float
        get() = this.capacityScale * 250

    /**
     * A capacity of 3000 gives a scale of 1.0, so maxEnergy is 400. A capacity of zero makes every
     * ratio a Float division by zero, which gives Infinity or NaN rather than throwing.
     */
    val capacityScale: Float
        get() = capacity.toFloat() / 3000

    val currentToMaxRatio: Float
        get() = this.energyValue / maxEnergy

    val currentToMidRatio: Float
        get() = this.energyValue / midEnergy

    val currentToMinRatio: Float
        get() = this.energyValue / minEnergy

    val nominalRatio: Float
        get() = this.energyValue / this.nominalEnergy
}
