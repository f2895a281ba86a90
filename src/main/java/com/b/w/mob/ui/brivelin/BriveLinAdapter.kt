/*
 * Shows one row per day entry, keyed by day number, each holding that day's task list in a nested
 * list. A row's lock overlay hides once the day is reached. Its nested list uses a
 * BriveLinDayTaskAdapter that shares currentDay and the listener.
 */
package com.b.w.mob.ui.brivelin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.brivelin.TaskListener
import app.brivelin.store.BriveLinTask as Task
import com.b.w.mob.ui.brivelin.databinding.ItemBriveLinBinding
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter

class BriveLinAdapter(
    context: Context,
    val currentDay: Int,
    val option: TaskListener
) : BaseRecyclerViewAdapter<Map.Entry<Int, List<Task>>, ItemBriveLinBinding>(context) {

    // Day task adapters, keyed by the position of the day entry
    val adaptersByDay: MutableMap<Int, BriveLinDayTaskAdapter> by lazy {
        mutableMapOf()
    }

    override fun bindItem(viewBinding: ItemBriveLinBinding, data: Map.Entry<Int, List<Task>>) {
        viewBinding.dayTitle.text = context.getString(R.string.novice_award_day_title, data.key)
        // With currentDay 2, day 3 shows the lock and days 1 and 2 hide it.
        viewBinding.lockView.visibility = if (currentDay >= data.key) View.GONE else View.VISIBLE

        // The child adapter for a position is built and filled only on the first bind. Later binds
        // of that position, after the row is recycled, reattach the cached adapter instead of
        // rebuilding it.
        if (adaptersByDay[items.indexOf(data)] == null) {
            adaptersByDay[items.indexOf(data)] =
                BriveLinDayTaskAdapter(context, currentDay, option).apply {
                    setItems(data.value, true)
                }
        }
        viewBinding.recyclerView.adapter = adaptersByDay[items.indexOf(data)]
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemBriveLinBinding {
        return ItemBriveLinBinding.inflate(LayoutInflater.from(context), parent, false)
    }

}
