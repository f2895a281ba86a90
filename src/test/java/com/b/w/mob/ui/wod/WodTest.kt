package com.b.w.mob.ui.wod

import almanac.LunarCalendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.security.NoSuchAlgorithmException
import java.util.Calendar

/** The almanac (word of the day) screen and the lunar calendar under it. */
@RunWith(RobolectricTestRunner::class)
class WodTest {

    @Test
    fun almanacShowsTodayThenStopsAtTheDailyTextAsset() {
        // MainActivity starts it for a function name; the names are hidden, so it is started directly
        val controller = Robolectric.buildActivity(WodActivity::class.java)
        val e = assertThrows(Throwable::class.java) { controller.setup() }
        assertTrue(generateSequence(e) { it.cause }.last() is NoSuchAlgorithmException)
        val binding = controller.get().binding
        val today = Calendar.getInstance()
        assertEquals(today.get(Calendar.YEAR).toString(), binding.yearNumber.text.toString())
        assertEquals("/${today.get(Calendar.MONTH) + 1}", binding.monthNumber.text.toString())
        assertTrue(binding.monthText.text.endsWith(LunarCalendar.lunarDayName(LunarCalendar.toLunar(
            today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DATE))[2])))
    }

    @Test
    fun lunarDatesYearNamesAndZodiac() {
        // new year's day of the dragon year, and the day before it (the last day of the rabbit year)
        assertEquals(listOf(2024, 1, 1), LunarCalendar.toLunar(2024, 2, 10).toList())
        assertEquals(listOf(2023, 12, 30), LunarCalendar.toLunar(2024, 2, 9).toList())
        assertEquals(listOf(2025, 8, 15), LunarCalendar.toLunar(2025, 10, 6).toList())
        assertEquals("甲辰", LunarCalendar.yearName(2024))
        assertEquals("龙", LunarCalendar.zodiacOf(2024))
        assertEquals("癸卯", LunarCalendar.yearName(2023))
        assertEquals("兔", LunarCalendar.zodiacOf(2023))
        assertEquals("正月", LunarCalendar.lunarMonthName(1))
        assertEquals("冬月", LunarCalendar.lunarMonthName(11))
        assertEquals("腊月", LunarCalendar.lunarMonthName(12))
        assertEquals(listOf("初一", "初十", "十一", "十九", "二十", "廿一", "三十"),
            listOf(1, 10, 11, 19, 20, 21, 30).map(LunarCalendar::lunarDayName))
    }
}
