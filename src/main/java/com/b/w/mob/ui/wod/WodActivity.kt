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

    override fun getViewModel(): WodViewModel {
        return viewModelDelegate.value
    }

    override fun getBinding(): ActivityWodBinding {
        return bindingDelegate.value
    }

    override fun getPageName(): String {
        return StringLookup.decode("", "")
    }

    @SuppressLint("")
    override fun initViews() {
        ActivityHelper.setLightStatusBar(this, true)
        getBinding().statusBar.startEntryAnimation()
        (getBinding().statusBar.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, ActivityHelper.statusBarHeight(this), 0, 0)
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DATE)
        val lunarComp = LunarCalendar.toLunar(year, month, day)
        getBinding().monthText.text = LunarCalendar.lunarMonthName(lunarComp[1]) + "" + LunarCalendar.lunarDayName(lunarComp[2])
        getBinding().yearText.text = "${LunarCalendar.yearName(lunarComp[0])}${StringLookup.decode("", "")}${LunarCalendar.zodiacOf(lunarComp[0])}"
        getBinding().yearNumber.text = year.toString()
        getBinding().monthNumber.text = "/$month"
        getBinding().dayNumber.text = day.toString()
        getBinding().todayText.text = DailyText.todayText()
    }
}
