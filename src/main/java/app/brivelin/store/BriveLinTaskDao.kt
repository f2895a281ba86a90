/*
 * Reads and writes task rows for one day_mode. The two observe queries return Flows that Room
 * re-emits whenever the table changes, updateTask replaces a whole row by key, and
 * markFirstTaskProgress changes many rows at once.
 */
package app.brivelin.store

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

// Room DAO for novice-award day task rows.
@Dao
interface BriveLinTaskDao {
    @Query("SELECT * FROM novice_award_day_task WHERE day_mode=:dayMode"
    )
    fun observeTasks(dayMode: Int): Flow<List<BriveLinTask>>

    @Update
    suspend fun updateTask(task: BriveLinTask)

    /**
     * SUM over zero matching rows gives SQL NULL, so the Flow can emit null rather than 0.
     */
    @Query("SELECT SUM(task_reward) AS completedTaskReward FROM novice_award_day_task WHERE day_mode=:dayMode AND task_receive=1"
    )
    fun observeCompletedReward(dayMode: Int): Flow<Int?>

    /**
     * Marks every task_type 1 row up to the given day; for example, day=3 sets days 1, 2 and 3.
     */
    @Query("UPDATE novice_award_day_task SET task_progress_current=1 WHERE day_mode=:dayMode AND day<=:day AND task_type=1"
    )
    suspend fun markFirstTaskProgress(dayMode: Int, day: Int)
}
