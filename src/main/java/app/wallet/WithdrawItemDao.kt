/*
 * Room access to the withdraw_item_2 table: every row as a Flow that emits again when the table
 * changes, a blocking lookup by flag, and suspend insert, delete and update of single WithdrawItem
 * rows.
 */
package app.wallet

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface WithdrawItemDao {

    @Query("SELECT * FROM withdraw_item_2")
    fun getAllItems(): Flow<List<WithdrawItem>>

    @Query("SELECT * FROM withdraw_item_2 WHERE flag=:flag")
    fun getItemsByFlag(flag: String): List<WithdrawItem>

    @Insert
    suspend fun insert(withdrawItem: WithdrawItem)

    @Delete
    suspend fun delete(withdrawItem: WithdrawItem)

    @Update
    suspend fun update(withdrawItem: WithdrawItem)
}
