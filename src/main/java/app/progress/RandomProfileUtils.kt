/*
 * Holds text constants and a pool of UserProfile entries, all resolved through StringLookup.lookup
 * when the object is first used, plus random helpers built on kotlin.random.Random. Both pick
 * methods read the shared items list, so any change to that list changes what they can return,
 * while splitAmount stands on its own.
 */
package app.progress

import app.ad.report.StringLookup
import kotlin.random.Random

object RandomProfileUtils {

    /**
     * Each TEXT_ value is looked up once, when the object is initialized, and is not looked up
     * again.
     */
    val TEXT_ONE: String = StringLookup.lookup("", "")

    val TEXT_TWO: String = StringLookup.lookup("", "")

    val TEXT_THREE: String = StringLookup.lookup("", "")

    val TEXT_FOUR: String = StringLookup.lookup("", "")

    val TEXT_FIVE: String = StringLookup.lookup("", "")

    val TEXT_SIX: String = StringLookup.lookup("", "")

    val TEXT_SEVEN: String = StringLookup.lookup("", "")

    val TEXT_EIGHT: String = StringLookup.lookup("", "")

    val TEXT_NINE: String = StringLookup.lookup("", "")

    /**
     * Mutable and public, so callers can add or remove entries that later picks will see.
     */
    val items: ArrayList<UserProfile> = arrayListOf(
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserProfile(StringLookup.lookup("", ""), StringLookup.lookup("", ""))
    )

    /**
     * 60 seconds times 1000 milliseconds.
     */
    const val ONE_MINUTE_MILLIS = 60000L

    // Splits amount into count random positive parts, returned in shuffled order.
    fun splitAmount(count: Int, amount: Long): ArrayList<Long> {
        var remainder = count
        var amount = amount
        // Returns an empty list when the parts cannot all be at least 1, or when count is below 1;
        // a count of 1 skips the loop and returns just the amount.
        if (amount < remainder || remainder < 1) return ArrayList()
        val result = LongArray(remainder)
        for (i in 0 until remainder - 1) {
            // Draws from 1 to about twice the current average share, so later parts can still get
            // at least 1; for example, count 3 and amount 10 gives a bound of 10/3*2-1=5, so r is
            // 1 to 5.
            val r = Random.nextLong(amount / remainder * 2 - 1L) + 1L
            amount -= r
            remainder--
            result[i] = r
        }
        // The last slot takes whatever is left, so the parts always add up to the input amount.
        result[result.size - 1] = amount
        return result.toCollection(ArrayList()).apply { shuffle() }
    }

    fun pickRandomItem(): UserProfile {
        // The upper bound is exclusive, so every index is valid; an empty list would make nextInt
        // throw.
        return items[Random.nextInt(0, items.size)]
    }

    fun pickRandomItems(count: Int): ArrayList<UserProfile> {
        return ArrayList<UserProfile>().apply {
            // shuffled leaves items as it is, and take returns fewer entries when count exceeds
            // the pool size, with no duplicates.
            addAll(items.shuffled().take(count))
        }
    }
}
