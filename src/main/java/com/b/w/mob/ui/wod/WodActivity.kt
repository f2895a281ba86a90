/*
 * Shows today's date on one screen: the Gregorian year, month and day numbers, the lunar month,
 * day and year names with the zodiac, and a daily text. The view model and view binding are
 * created lazily on first access through the overridden base-class properties. initView fills the
 * views from a single Calendar reading.
 */
package com.b.w.mob.ui.wod

import android.annotation.SuppressLint
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.ad.report.StringLookup
import com.b.w.mob.ui.wod.databinding.ActivityWodBinding
import com.b.w.mobile.ui.core.BaseActivity
import daily.text.DailyText
import almanac.LunarCalendar
import helper.ActivityHelper
import java.util.Calendar

class WodActivity : BaseActivity() {

    private val viewModelDelegate = viewModels<WodViewModel>()

    private val bindingDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityWodBinding.inflate(layoutInflater) }

    override val viewModel: WodViewModel get() {
        return viewModelDelegate.value
    }

    override val binding: ActivityWodBinding get() {
        return bindingDelegate.value
    }

    override fun getPageName(): String {
        return StringLookup.decode("", "")
    }

    @SuppressLint("")
    override fun initView() {
        ActivityHelper.setLightStatusBar(this, true)
        binding.statusBar.startEntryAnimation()
        (binding.statusBar.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, ActivityHelper.statusBarHeight(this), 0, 0)
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so March reads 2 and is shown as 3.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DATE)
        val lunarComp = LunarCalendar.toLunar(year, month, day)
        // The toLunar result is read as the year at index 0, the month at 1 and the day at 2.
        binding.monthText.text = LunarCalendar.lunarMonthName(lunarComp[1]) + "" + LunarCalendar.lunarDayName(lunarComp[2])
        binding.yearText.text = "${LunarCalendar.yearName(lunarComp[0])}${StringLookup.decode("", "")}${LunarCalendar.zodiacOf(lunarComp[0])}"
        binding.yearNumber.text = year.toString()
        binding.monthNumber.text = "/$month"
        binding.dayNumber.text = day.toString()
        binding.todayText.text = DailyText.todayText()
    }
}
