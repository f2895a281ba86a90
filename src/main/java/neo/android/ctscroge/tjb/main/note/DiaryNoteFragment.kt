/*
 * Shows a list of counted entries next to a one-month calendar. initView asks the model to load
 * notes. A coroutine then collects notesFlow while the fragment is resumed: it fills the adapter,
 * shows the sum of the counts, and marks the month's charge dates on the calendar. Tapping an item
 * reloads the notes and records a charge for that item's index, and the new data comes back
 * through the same flow.
 */
package neo.android.ctscroge.tjb.main.note

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.b.w.mobile.ui.core.BaseFragment
import com.othershe.calendarview.utils.CalendarUtil
import com.othershe.calendarview.weiget.CalendarView
import jsonmodel.CountedEntry
import kotlinx.coroutines.delay
import listener.OnItemClickListener
import neo.android.ctscroge.tjb.databinding.FragmentDiaryNoteBinding
import app.ad.report.StringLookup
import java.util.Calendar

class DiaryNoteFragment : BaseFragment<FragmentDiaryNoteBinding>() {

    override fun getPageName(): String = StringLookup.get("", "")

    /**
     * Resolves to the fragment itself, so the ViewModel uses this fragment's store and default
     * factory.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { this }

    val modelLazy = createViewModelLazy(
        DiaryNoteModel::class,
        { ownerLazy.value.viewModelStore },
        {
            (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    val currentDate: IntArray = CalendarUtil.getCurrentDate()
    var calendar: Calendar = Calendar.getInstance()

    val adapterLazy = lazy {
        DiaryNoteAdapter(requireActivity())
    }

    var selectedCounts = IntArray(6)
    var pendingCounts = IntArray(6)

    override fun initView() {
        model.loadNotes()
        getBinding().recycler.adapter = adapter
        // Collection pauses whenever the fragment leaves the resumed state.
        lifecycleScope.launchWhenResumed {
            model.notesFlow.collect { list ->
                if (list != null) {
                    adapter.setItems(list, true)
                    // The listener is replaced on each emission, so indexOf searches the latest
                    // list; it returns the first equal entry, or -1.
                    adapter.onItemClickListener = object : OnItemClickListener<CountedEntry> {
                        override fun onItemClick(item: CountedEntry) {
                            model.loadNotes()
                            model.recordCharge(list.indexOf(item))
                        }
                    }
                    // Entries with a null count are skipped, so counts 2, null and 3 give 5.
                    var count = 0
                    list.forEach { entry ->
                        if (entry.count != null) {
                            count += entry.count!!
                        }
                    }
                    getBinding().countText.text = count.toString()
                    // markDates runs inside the collector, so the next emission is handled only
                    // after the pause and the marking finish.
                    delay(100)
                    markDates()
                }
            }
        }
        setupCalendar()
    }

    fun markDates() {
        // Both arrays are reset on every call before the dates are marked again.
        selectedCounts.fill(0)
        pendingCounts.fill(0)
        val dates = model.getChargeDates()
        try {
            val calendarView = getBinding().calendarView
            for (date in dates) {
                val parts = date.split(StringLookup.get("", ""))
                // Compares the second part as a string with the 1-based month, so month 3 matches
                // "3" but not "03"; the third part is parsed as the day.
                if (parts[1] == (calendar.get(Calendar.MONTH) + 1).toString()) {
                    calendarView.setChooseDate(parts[2].toInt(), true, 0)
                    // Invokes a non-public CalendarView method by reflection
                    val method = CalendarView::class.java.getDeclaredMethod(
                        StringLookup.get("", ""), Int::class.javaPrimitiveType
                    )
                    method.isAccessible = true
                    // Called with 0 after each date is chosen.
                    method.invoke(calendarView, 0)
                }
            }
        } catch (e: Exception) {
            // A date with fewer than three parts, or a day that is not a number, ends the loop
            // here, and any remaining dates stay unmarked.
            e.printStackTrace()
        }
    }

    val adapter: DiaryNoteAdapter
        get() = adapterLazy.value

    val model: DiaryNoteModel
        get() = modelLazy.value

    fun setupCalendar() {
        // Start and end are the same month, so the calendar cannot page outside it.
        val startDate = calendar.get(Calendar.YEAR).toString() + "." + (calendar.get(Calendar.MONTH) + 1)
        getBinding().calendarView.setStartEndDate(startDate, startDate)
            .setInitDate(currentDate[0].toString() + "." + currentDate[1])
            .init()
        getBinding().dateText.text = currentDate[0].toString() + "" + currentDate[1] + ""
        getBinding().calendarView.setOnPagerChangeListener { date ->
            getBinding().dateText.text = date[0].toString() + "" + date[1] + ""
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDiaryNoteBinding {
        // The view is not attached here; the fragment attaches it to the container itself.
        return FragmentDiaryNoteBinding.inflate(inflater, container, false)
    }
}
