/*
 * Checks the prize wheel's box model and its box adapter. The view model holds a stamp count and
 * four wheel slots that need 1 to 4 stamps. A slot's status is 1 once the stamps reach its need,
 * and 0 otherwise. Marking a slot sets it to 2. The adapter hands a tapped box's need to the
 * TimesApplier, and only a box whose progress is full does so.
 */
package app.bonus

import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.b.w.mobile.ui.pwheel.PrizeWheelFragmentViewModel
import com.b.w.mobile.ui.pwheel.PrizeWheelTreasureBoxesAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The prize wheel's box requirements (StatusRequirement) and the box taps handed to a TimesApplier. */
@RunWith(RobolectricTestRunner::class)
class PrizeWheelModelsTest {
    @Test
    fun stampsReadyTheBoxesAndAFullBoxHandsOnItsNeed() {
        val model = PrizeWheelFragmentViewModel(ApplicationProvider.getApplicationContext())
        // The count is read before gaining, so the check holds for any starting count.
        val stamps = model.stampCount.value
        repeat(2) { model.gainStamp() }
        assertEquals(listOf(1, 2, 3, 4), model.wheelSlots.value.map { it.needTimes })
        // For example, starting from 0 stamps, two gains give statuses 1, 1, 0, 0.
        assertEquals((1..4).map { if (stamps + 2 >= it) 1 else 0 }, model.wheelSlots.value.map { it.status })
        model.markStamp(1)
        assertEquals(2, model.wheelSlots.value[0].status)

        val applied = ArrayList<Int>()
        val adapter = PrizeWheelTreasureBoxesAdapter(ApplicationProvider.getApplicationContext(), object : TimesApplier {
            override fun applyTimes(needTimes: Int) { applied.add(needTimes) }
        })
        adapter.setProgress(0, 50)
        adapter.setProgress(1, 100)
        for (i in 0..1) {
            // Each holder is bound and clicked directly; no RecyclerView is involved.
            val holder = adapter.onCreateViewHolder(FrameLayout(adapter.context), 0)
            adapter.onBindViewHolder(holder, i)
            holder.itemView.performClick()
        }
        // Only position 1, at progress 100, hands on its need: 2.
        assertEquals(listOf(2), applied)
    }
}
