/*
 * Keeps sign-in, card and point state in LocalStore and derives day-based values from it against
 * the current clock. recordSignIn writes the last sign-in time and an expiry seven days ahead,
 * which daysSince, remainingDays and isExpired later read. recordDay and signDays share one digit
 * string, while the card methods share a stored count that defaults to 9. A lazily built table
 * gives each day index from 0 to 70 a reward, and two helpers format amounts and color text for
 * display.
 */
package app.signin

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.res.ResourcesCompat
import app.ad.report.StringLookup
import app.log.LogSink as Logger
import app.storage.LocalStore
import app.util.startOfDay as dayNumber
import java.util.Calendar
import java.util.Formatter
import kotlin.math.max

/**
 * 描述：详细的注释如下:
 *
 *
 * 命名说明：
 * cardCount 补签卡数量
 * expireTime 补签剩余过期时间
 * points 金币
 */
object SignInManager {
    /**
     * 86,400,000 ms, used both to offset timestamps and to turn millisecond differences into whole
     * days.
     */
    const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000L
    /**
     * The reward table covers indices 0 through MAX_DAYS inclusive, so it has 71 entries.
     */
    const val MAX_DAYS = 70

    val UNUSED_KEY = StringLookup.lookup("", "")

    /**
     * Holds the epoch millis written by recordSignIn.
     */
    val LAST_SIGN_TIME_KEY = StringLookup.lookup("", "")

    val EXPIRE_TIME_KEY = StringLookup.lookup("", "")
    val SIGN_KEY = StringLookup.lookup("", "")
    val SIGN_DAYS_KEY = StringLookup.lookup("", "")
    val RESET_TIME_KEY = StringLookup.lookup("", "")
    val CARD_COUNT_KEY = StringLookup.lookup("", "")
    val POINTS_KEY = StringLookup.lookup("", "")
    val FLAG_KEY = StringLookup.lookup("", "")

    const val REWARD_BUDGET = 9900
    const val FIRST_DAY_REWARD = 7990

    /**
     * Divisor for the remaining budget: days 1–5 get a fifth, days 6–10 a tenth, and later days a
     * fifteenth.
     */
    private fun rewardStep(day: Int): Int {
        return when {
            day <= 5 -> 5
            day <= 10 -> 10
            else -> 15
        }
    }


    // Reward amount for each day index, built once on first access
    val rewardTable: Map<Int, Int> by lazy {
        val list = ArrayList<Int>()
        for (day in 0..MAX_DAYS) {
            // The running sum of all earlier entries, recomputed on each pass.
            val cumulative = list.fold(0) { acc, value -> acc + value }
            // Index 0 always gets FIRST_DAY_REWARD; each later day gets its share of what is left
            // of REWARD_BUDGET. For example, day 1 gets (9900−7990)/5 = 382 and day 2 gets
            // (9900−8372)/5 = 305.
            val reward = if (list.size < 1) {
                FIRST_DAY_REWARD
            } else {
                // The floor of 1 keeps a day's reward positive once integer division of the
                // leftover budget rounds to zero.
                max(1, (REWARD_BUDGET - cumulative) / rewardStep(day))
            }
            list += reward
            Logger.log(
                StringLookup.lookup("", "") + day +
                    StringLookup.lookup("", "") + (cumulative + reward) / 100f +
                    StringLookup.lookup("", "") + reward / 100f
            )
        }
        list.withIndex().associate { (idx, v) -> idx to v }
    }

    fun getReward(day: Int): Int {
        // Indices outside 0..70 fall back to 1.
        val amount = rewardTable[day] ?: 1
        Logger.log(StringLookup.lookup("", "") + day + StringLookup.lookup("", "") + amount)
        return amount
    }


    val daysSince: Int
        get() {
            val currentMillis = System.currentTimeMillis()
            val lastSignMillis = LocalStore.instance().getLong(LAST_SIGN_TIME_KEY, 0)
            // Returns 0 when nothing has been recorded or the stored time lies in the future.
            if (lastSignMillis == 0L || lastSignMillis > currentMillis) {
                return 0
            }
            val currentDay = dayNumber(currentMillis)
            val lastDay = dayNumber(lastSignMillis)
            // Integer division truncates any partial day.
            return ((currentDay - lastDay) / MILLIS_PER_DAY).toInt()
        }


    val remainingDays: Int
        get() {
            val expireTime = LocalStore.instance().getLong(EXPIRE_TIME_KEY, 0)
            if (expireTime == 0L) {
                // Returns 6 when no expiry has been stored yet.
                return 6
            }
            val currentMillis = System.currentTimeMillis()
            val remainingMillis = expireTime - currentMillis
            // Less than one full day left counts as 0, and 2.5 days left yields 2.
            if (remainingMillis <= 0 || remainingMillis < MILLIS_PER_DAY) {
                return 0
            }
            return (remainingMillis / MILLIS_PER_DAY).toInt()
        }


    val isExpired: Boolean
        get() {
            val expireTime = LocalStore.instance().getLong(EXPIRE_TIME_KEY, 0)
            // An unset expiry never counts as expired; otherwise it expires at the stored instant.
            return if (expireTime == 0L) false else expireTime <= System.currentTimeMillis()
        }

    fun recordSignIn() {
        val currentMillis = System.currentTimeMillis()
        LocalStore.instance().putLong(LAST_SIGN_TIME_KEY, currentMillis)
        val expireTime = dayNumber(currentMillis + MILLIS_PER_DAY * 7)
        LocalStore.instance().putLong(EXPIRE_TIME_KEY, expireTime)
    }

    fun recordDay(day: Int) {
        val currentDays = LocalStore.instance().getString(SIGN_DAYS_KEY, "")
        // Appends the decimal text of day to the stored string.
        val newDays = currentDays + day
        LocalStore.instance().putString(SIGN_DAYS_KEY, newDays)
    }

    val signDays: List<Int>
        get() {
            val daysStr = LocalStore.instance().getString(SIGN_DAYS_KEY, "")
            if (daysStr.isNullOrEmpty()) {
                return emptyList()
            }
            val result = ArrayList<Int>(daysStr.length)
            for (i in daysStr.indices) {
                // Each character becomes one entry, so recordDay(12) reads back as 1 and 2, and a
                // non-digit character makes digitToInt throw.
                result.add(daysStr[i].digitToInt())
            }
            return result
        }

    val cardCount: Int
        get() {
            val resetTime = LocalStore.instance().getLong(RESET_TIME_KEY, 0)
            val currentCount = LocalStore.instance().getInt(CARD_COUNT_KEY, 9)
            // An unset reset time of 0 falls in a past year, so the result is 9 without writing
            // anything.
            if (isPastDay(resetTime)) {
                return 9
            }
            return currentCount
        }

    /**
     * Uses the default-timezone calendar and is true only for an earlier year or an earlier day of
     * the same year, so same-day and future timestamps give false.
     */
    fun isPastDay(timestamp: Long): Boolean {
        // 获取 timestamp 对应的日历
        val thenCal = Calendar.getInstance().apply {
            timeInMillis = timestamp
        }
        // 获取当前时间对应的日历
        val nowCal = Calendar.getInstance()
        // 在同一年的话，比较天数即可
        if (nowCal[Calendar.YEAR] > thenCal[Calendar.YEAR]) {
            return true
        } else if (nowCal[Calendar.YEAR] == thenCal[Calendar.YEAR]) {
            // 同年比较天数
            return nowCal[Calendar.DAY_OF_YEAR] > thenCal[Calendar.DAY_OF_YEAR]
        }
        // 不同年，timestamp 不是同一天
        return false
    }

    fun useCard() {
        // Acts on the raw stored count rather than the reset-adjusted cardCount, clamping at 0.
        val currentCount = LocalStore.instance().getInt(CARD_COUNT_KEY, 9)
        var newCount = currentCount - 1
        if (newCount < 0) {
            newCount = 0
        }
        LocalStore.instance().putInt(CARD_COUNT_KEY, newCount)
    }

    fun hasCards(): Boolean {
        // Unlike hasStoredCards, this follows cardCount's day-reset rule.
        return cardCount > 0
    }

    fun hasStoredCards(): Boolean {
        return LocalStore.instance().getInt(CARD_COUNT_KEY, 9) > 0
    }

    fun resetCardCount() {
        LocalStore.instance().putInt(CARD_COUNT_KEY, 9)
    }

    fun addPoints(amount: Long): Long {
        val current = LocalStore.instance().getLong(POINTS_KEY, 0)
        // Negative amounts subtract, and a Long overflow wraps silently.
        val newPoints = current + amount
        LocalStore.instance().putLong(POINTS_KEY, newPoints)
        return newPoints
    }

    fun formatMoney(cents: Long): String {
        // Divides by 100 as a Float, so 12345 becomes 123.45 before formatting.
        val yuan = cents.toFloat() * 0.01f
        return Formatter().format(StringLookup.lookup("", ""), yuan).toString()
    }

    fun highlightText(context: Context, colorResId: Int, fullText: String, targetText: String): SpannableString {
        val colorSpan = ForegroundColorSpan(
            ResourcesCompat.getColor(context.resources, colorResId, context.theme)
        )
        val result = SpannableString(fullText)
        // Only the first match is colored, and a missing target gives −1, which makes setSpan
        // throw IndexOutOfBoundsException.
        val startIndex = fullText.indexOf(targetText)
        val endIndex = startIndex + targetText.length
        result.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return result
    }
}
