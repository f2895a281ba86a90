/*
 * Room queries that read group_message rows by id and set a row's type.
 */
package app.message.db

import androidx.room.Dao
import androidx.room.Query
import app.chat.GroupMessage

@Dao
interface MessageDao {
    /**
     * Inclusive bound: the row whose _id equals id is included.
     */
    @Query("SELECT * FROM group_message WHERE _id<=:id")
    fun getMessagesUpToId(id: Int): List<GroupMessage>

    @Query("SELECT * FROM group_message WHERE _id=:id")
    fun getMessageById(id: Int): List<GroupMessage>

    @Query("UPDATE group_message SET type=6 WHERE _id=:id")
    fun updateMessageType(id: Int)
}
