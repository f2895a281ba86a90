/*
 * Defines the Room row for one novice award day task: its day, day mode, lock state, type, name,
 * progress, received flag and reward. Only the current progress and the received flag can change
 * after creation. The alias properties below read and write those same columns, so there is no
 * second copy of the values to keep in sync.
 */
package app.brivelin.store

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.ad.PrefixedIntAppender
import app.ad.StringKeyAppender as PrefixedStringAppender
import app.ad.report.StringLookup as LookupStrings
import text.TextBuilderHelper as CloseParenAppender

@Entity(tableName = "novice_award_day_task")
data class BriveLinTask(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "day")
    val day: Int,
    @ColumnInfo(name = "day_mode")
    val dayMode: Int,
    @ColumnInfo(name = "lock_status")
    val lockStatus: Boolean,
    @ColumnInfo(name = "task_type")
    val taskType: Int,
    @ColumnInfo(name = "task_name")
    val taskName: String,
    @ColumnInfo(name = "task_progress_total")
    val taskProgressTotal: Int,
    @ColumnInfo(name = "task_progress_current")
    var taskProgressCurrent: Int,
    @ColumnInfo(name = "task_receive")
    var taskReceive: Boolean,
    @ColumnInfo(name = "task_reward")
    val taskReward: Int
) {
    // The names the novice-task screens read them by
    var progressCurrent: Int
        get() = taskProgressCurrent
        set(value) { taskProgressCurrent = value }
    /**
     * Both progress and progressCurrent write taskProgressCurrent, so setting either one changes
     * the other.
     */
    var progress: Int
        get() = taskProgressCurrent
        set(value) { taskProgressCurrent = value }
    val progressTotal: Int get() = taskProgressTotal
    /**
     * Both this and progressTotal return taskProgressTotal.
     */
    val targetCount: Int get() = taskProgressTotal
    val reward: Int get() = taskReward
    /**
     * Writes go straight to the taskReceive column field.
     */
    var received: Boolean
        get() = taskReceive
        set(value) { taskReceive = value }
    val type: Int get() = taskType

    /**
     * Lists every column in declaration order. The two Boolean values are appended as they are,
     * each followed by a looked-up separator.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(LookupStrings.lookup("", ""))
        PrefixedIntAppender.appendIntAndKey(sb, this.id, "", "")
        PrefixedIntAppender.appendIntAndKey(sb, this.day, "", "")
        PrefixedIntAppender.appendIntAndKey(sb, this.dayMode, "", "")
        sb.append(this.lockStatus)
        sb.append(LookupStrings.lookup("", ""))
        PrefixedIntAppender.appendIntAndKey(sb, this.taskType, "", "")
        PrefixedStringAppender.appendStringAndKey(sb, this.taskName, "", "")
        PrefixedIntAppender.appendIntAndKey(sb, this.taskProgressTotal, "", "")
        PrefixedIntAppender.appendIntAndKey(sb, this.taskProgressCurrent, "", "")
        sb.append(this.taskReceive)
        sb.append(LookupStrings.lookup("", ""))
        return CloseParenAppender.appendScriptCloseParen(sb, this.taskReward, ')')
    }
}
