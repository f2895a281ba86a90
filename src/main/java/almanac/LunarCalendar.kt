package almanac

import android.icu.util.ChineseCalendar
import android.icu.util.GregorianCalendar
import android.icu.util.TimeZone

/**
 * Chinese lunar calendar for the almanac page, on the platform's ICU ChineseCalendar:
 * lunar date of a Gregorian day, month and day names, the sexagenary year name and the zodiac sign.
 */
object LunarCalendar {
    private const val STEMS = "甲乙丙丁戊己庚辛壬癸"
    private const val BRANCHES = "子丑寅卯辰巳午未申酉戌亥"
    private const val ZODIAC = "鼠牛虎兔龙蛇马羊猴鸡狗猪"
    private val MONTHS = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    private val DIGITS = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

    /** Lunar date of the Gregorian [year]-[month]-[day] (month 1-12): [lunar year, lunar month 1-12, lunar day 1-30]. */
    fun toLunar(year: Int, month: Int, day: Int): IntArray {
        val zone = TimeZone.getTimeZone("Asia/Shanghai")
        val gregorian = GregorianCalendar(zone).apply {
            clear()
            set(year, month - 1, day, 12, 0, 0)
        }
        val chinese = ChineseCalendar(zone)
        chinese.timeInMillis = gregorian.timeInMillis
        val lunarYear = chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637
        return intArrayOf(lunarYear, chinese.get(ChineseCalendar.MONTH) + 1, chinese.get(ChineseCalendar.DAY_OF_MONTH))
    }

    fun lunarMonthName(month: Int): String = MONTHS[(month - 1).mod(12)] + "月"

    fun lunarDayName(day: Int): String = when {
        day <= 10 -> "初" + DIGITS[day - 1]
        day < 20 -> "十" + DIGITS[day - 11]
        day == 20 -> "二十"
        day < 30 -> "廿" + DIGITS[day - 21]
        else -> "三十"
    }

    /** Sexagenary (stem-branch) name of a lunar year, e.g. 2024 -> 甲辰. */
    fun yearName(year: Int): String = STEMS[(year - 4).mod(10)].toString() + BRANCHES[(year - 4).mod(12)]

    fun zodiacOf(year: Int): String = ZODIAC[(year - 4).mod(12)].toString()
}
