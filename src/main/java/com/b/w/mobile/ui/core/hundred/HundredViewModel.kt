/*
 * Holds a list of decoded text labels and a seven-day sign-in calendar, each exposed to the UI
 * through a MutableStateFlow. The labels are decoded through StringLookup once, and the label flow
 * is seeded from them when the view model is built. refreshItems reads SignInManager on an IO
 * coroutine and marks days in the private list. It then publishes copies of that list to
 * itemsState.
 */
package com.b.w.mobile.ui.core.hundred

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.ad.report.StringLookup
import app.signin.CalendarDay
import app.signin.SignInManager
import com.b.w.mobile.ui.core.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HundredViewModel(application: Application): BaseViewModel(application) {
    /**
     * Decoded only on first access; the labelsState initializer below forces that access during
     * construction.
     */
    private val labelList by lazy {
        listOf(
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
            StringLookup.decode("", ""),
        )
    }


    private val labelsState = MutableStateFlow<List<String>>(getLabels())


    fun getLabels(): List<String> = labelList
    fun getLabelsState() = labelsState

    /**
     * Day n sits at index n - 1, and every day starts in state 0.
     */
    private val items = listOf<CalendarDay>(
        CalendarDay(1, StringLookup.decode("", ""), 0),
        CalendarDay(2, StringLookup.decode("", ""), 0),
        CalendarDay(3, StringLookup.decode("", ""), 0),
        CalendarDay(4, StringLookup.decode("", ""), 0),
        CalendarDay(5, StringLookup.decode("", ""), 0),
        CalendarDay(6, StringLookup.decode("", ""), 0),
        CalendarDay(7, StringLookup.decode("", ""), 0)
    )
    private val itemsState = MutableStateFlow(items.map { it.copy() }) // copies: a refresh changes the days in place
    fun getItemsState() = itemsState

    fun refreshItems() {
        var day: Int
        // The values of day and state are set inside the coroutine, so they change only after this
        // function has returned.
        viewModelScope.launch(Dispatchers.IO) {
            SignInManager.signDays.apply {
                if (this.isNotEmpty()) {
                    // Each signed day number d is expected in 1..7 and gets state 2 at index d -
                    // 1.
                    this.forEach { digit ->
                        items[digit - 1].state = 2
                    }
                }
                // Worked case: if daysSince is 2, day is 3, and index 2 gets state 1 unless day 3
                // is already signed. If daysSince is 7, day is 8, which falls outside 1..7, so no
                // day is marked.
                day = SignInManager.daysSince + 1
                if (day in 1..7 && !this.contains(day)) {
                    items[day - 1].state = 1
                }
            }
            // Days set earlier keep their state here, because this code only ever moves states
            // upward.
            itemsState.value = items.map { it.copy() }
        }

    }


}
