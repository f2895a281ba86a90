/*
 * Binds each task of one day into a row showing its title, percentage progress, reward, connector
 * lines and an action button. The button's look depends on whether the task's day is after, equal
 * to or before currentDay, and on whether the task is finished and claimed. Taps go through
 * handleTaskClick, which turns them into either a received call or an overdue call on the shared
 * TaskListener.
 */
package com.b.w.mob.ui.brivelin

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.brivelin.TaskListener
import app.brivelin.store.BriveLinTask as Task
import app.ad.report.StringLookup
import app.util.setGone
import app.util.setVisible
import com.b.w.mob.ui.brivelin.databinding.ItemBriveLinDayTaskBinding
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter

class BriveLinDayTaskAdapter(
    context: Context,
    val currentDay: Int,
    val option: TaskListener
) : BaseRecyclerViewAdapter<Task, ItemBriveLinDayTaskBinding>(context) {

    override fun bindItem(viewBinding: ItemBriveLinDayTaskBinding, data: Task) {
        viewBinding.taskTitle.text = data.taskName
        // This is an integer percentage, so progressTotal must be nonzero: 3 of 4 gives 75, and 1
        // of 3 truncates to 33.
        viewBinding.progressBar.progress = data.progressCurrent * 100 / data.progressTotal
        viewBinding.progressText.text =
            context.getString(R.string.novice_award_task_progress, data.progressCurrent, data.progressTotal)
        // Both branches set a colour because rows are recycled and would otherwise keep the
        // previous task's colour.
        if (data.progressCurrent == data.progressTotal) {
            viewBinding.progressText.setTextColor(Color.WHITE)
        } else {
            viewBinding.progressText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
        }

        viewBinding.rewardText.text =
            context.getString(R.string.novice_award_task_reward, data.reward)

        // first() and last() compare by equality, so the first and last rows of the day lose their
        // divider, and the first row gets its own top margin.
        viewBinding.divider.visibility = if (items.last() == data) View.GONE else View.VISIBLE
        (viewBinding.taskTitle.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            context.resources.getDimension(
                if (items.first() == data) com.b.w.mobile.ui.core.R.dimen.task_top_margin_first
                else com.b.w.mobile.ui.core.R.dimen.task_top_margin
            ).toInt()

        // Future days get a disabled locked button. Today and earlier days share the finished
        // cases: a claimed task shows only the done icon, and an unclaimed one shows an enabled
        // claim button. An unfinished task shows the go image today and the past image on earlier
        // days.
        when {
            data.day > currentDay -> {
                viewBinding.actionButton.isEnabled = false
                viewBinding.actionButton.setVisible()
                viewBinding.doneIcon.setGone()
                viewBinding.actionButton.setImageResource(R.drawable.novice_award_task_locked)
            }
            data.day == currentDay -> {
                if (data.progressCurrent == data.progressTotal) {
                    if (data.received) {
                        viewBinding.actionButton.isEnabled = false
                        viewBinding.actionButton.setGone()
                        viewBinding.doneIcon.setVisible()
                    } else {
                        viewBinding.actionButton.isEnabled = true
                        viewBinding.actionButton.setVisible()
                        viewBinding.doneIcon.setGone()
                        viewBinding.actionButton.setImageResource(R.drawable.novice_award_task_claim)
                    }
                } else {
                    viewBinding.actionButton.isEnabled = true
                    viewBinding.actionButton.setVisible()
                    viewBinding.doneIcon.setGone()
                    viewBinding.actionButton.setImageResource(R.drawable.novice_award_task_go)
                }
            }
            else -> {
                if (data.progressCurrent == data.progressTotal) {
                    if (data.received) {
                        viewBinding.actionButton.isEnabled = false
                        viewBinding.actionButton.setGone()
                        viewBinding.doneIcon.setVisible()
                    } else {
                        viewBinding.actionButton.isEnabled = true
                        viewBinding.actionButton.setVisible()
                        viewBinding.doneIcon.setGone()
                        viewBinding.actionButton.setImageResource(R.drawable.novice_award_task_claim)
                    }
                } else {
                    viewBinding.actionButton.isEnabled = true
                    viewBinding.actionButton.setVisible()
                    viewBinding.doneIcon.setGone()
                    viewBinding.actionButton.setImageResource(R.drawable.novice_award_task_past)
                }
            }
        }

        // The listener is replaced on each bind, so it always refers to the task currently shown
        // in this row.
        viewBinding.actionButton.setOnClickListener { view ->
            handleTaskClick(data, this, view)
        }

        if (data.progressCurrent == data.progressTotal) {
            viewBinding.statusIcon.setImageResource(R.drawable.novice_award_task_status_done)
        } else {
            viewBinding.statusIcon.setImageResource(R.drawable.novice_award_task_status_undone)
        }

        // Both lines are made visible first because a recycled row may have had one hidden. Then
        // the first row drops its top line and the last row its bottom line, so a day with one
        // task shows neither.
        viewBinding.topLine.setVisible()
        viewBinding.bottomLine.setVisible()

        if (items.first() == data) {
            viewBinding.topLine.setGone()
        }
        if (items.last() == data) {
            viewBinding.bottomLine.setGone()
        }

    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemBriveLinDayTaskBinding {
        return ItemBriveLinDayTaskBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    companion object {

        /**
         * A finished, unclaimed task is reported as received and nothing else happens. Any other
         * tap is reported as overdue, with the flag true only for an unfinished task from a day
         * before currentDay. A claimed task's button is gone and a future task's button is
         * disabled, so taps that reach the overdue call come from unfinished tasks: today's give
         * false, earlier days' give true.
         */
        private fun handleTaskClick(
            task: Task,
            adapter: BriveLinDayTaskAdapter,
            view: View
        ) {

            val progressCurrent = task.progressCurrent
            val progressTotal = task.progressTotal

            if (progressCurrent == progressTotal && !task.received) {
                adapter.option.onTaskReceived(task)
                return
            }

            adapter.option.onTaskOverdue(
                task,
                task.day < adapter.currentDay && progressCurrent != progressTotal
            )

        }

    }

}
