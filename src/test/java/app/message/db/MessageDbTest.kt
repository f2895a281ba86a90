/*
 * Checks that PrefilledDbStream cannot open the message database, failing with
 * IllegalArgumentException from Room, and that MessageDao reads and updates rows of an in-memory
 * MessageDatabase. Rows 1 to 3 are written with raw SQL with next = id + 1, so each row points at
 * the one after it. The DAO's fields avatar, message and messageUrl are read from the npc_face,
 * desc_text and desc_url columns.
 */
package app.message.db

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.b.w.mobile.ui.gchat.simple.db.MessageDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The group-chat script: opened under a hidden name; its DAO over the database's schema. */
@RunWith(RobolectricTestRunner::class)
class MessageDbTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun openingStopsAtTheHiddenDatabaseName() {
        try {
            // Reading the property is enough to open the database; the empty catch is the passing
            // path.
            PrefilledDbStream.database
            fail("Room takes no blank database name")
        } catch (e: IllegalArgumentException) {
        }
    }

    @Test
    fun scriptIsReadUpToAMessageAndAMessageIsMarkedRead() {
        val database = Room.inMemoryDatabaseBuilder(app, MessageDatabase::class.java).allowMainThreadQueries().build()
        val db = database.openHelper.writableDatabase
        for (id in 1..3) {
            db.execSQL(
                "INSERT INTO group_message (_id, next, type, name, npc_face, desc_text, desc_url) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any>(id, id + 1, 1, "npc$id", "face$id", "text$id", "url$id")
            )
        }
        val dao = database.messageDao
        // The bound is inclusive: asking up to id 2 returns ids 1 and 2, in that order.
        assertEquals(listOf(1, 2), dao.getMessagesUpToId(2).map { it.id })
        val message = dao.getMessageById(3).single()
        assertEquals(listOf("npc3", "face3", "text3", "url3", 4), listOf(message.name, message.avatar, message.message, message.messageUrl, message.next))
        dao.updateMessageType(3)
        // Row 3's type goes from 1 to 6, while row 2 keeps 1, which shows the update touches only
        // the given id.
        assertEquals(6, dao.getMessageById(3).single().type)
        assertEquals(1, dao.getMessageById(2).single().type)
        // An id with no row gives an empty list.
        assertTrue(dao.getMessageById(9).isEmpty())
    }
}
