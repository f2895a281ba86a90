/*
 * Checks that IdiomDbLoader cannot open the crossword databases, failing with
 * IllegalArgumentException, and that the idiom and word DAOs return rows inserted into in-memory
 * Room databases. The DAO test does not use the loader. It builds each database itself, writes
 * rows with raw SQL through the open helper, and reads them back through the DAO. So it depends
 * only on the table and column names in the SQL matching the entities.
 */
package app.idiom.db

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.b.w.mobile.ui.crossword.db.IdiomDatabase
import com.b.w.mobile.ui.crossword.db.WordDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The crossword's idiom and word dictionaries: opened under hidden names; their DAOs over the databases' schema. */
@RunWith(RobolectricTestRunner::class)
class IdiomDbLoaderTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun openingStopsAtTheHiddenDatabaseName() {
        try {
            // initDatabases must throw before fail() is reached; the empty catch block is how this
            // test passes.
            IdiomDbLoader.initDatabases(app)
            fail("Room takes no blank database name")
        } catch (e: IllegalArgumentException) {
        }
    }

    @Test
    fun daosReadTheRowsOfTheirTables() {
        val idioms = Room.inMemoryDatabaseBuilder(app, IdiomDatabase::class.java).allowMainThreadQueries().build()
        idioms.openHelper.writableDatabase.execSQL(
            "INSERT INTO idiom_bank (id, first_word, second_word) VALUES (?, ?, ?)", arrayOf<Any>(3, "first", "second")
        )
        assertEquals(listOf(IdiomBank(3, "first", "second")), idioms.getIdiomDao().findById(3))
        // An id with no row gives an empty list, not null.
        assertTrue(idioms.getIdiomDao().findById(4).isEmpty())

        val words = Room.inMemoryDatabaseBuilder(app, WordDatabase::class.java).allowMainThreadQueries().build()
        val db = words.openHelper.writableDatabase
        db.execSQL("INSERT INTO word_bank (id, word) VALUES (?, ?)", arrayOf<Any>(1, "one"))
        // Row 1 exists so that the query for id 2 shows a filter by id rather than a read of the
        // whole table.
        db.execSQL("INSERT INTO word_bank (id, word) VALUES (?, ?)", arrayOf<Any>(2, "two"))
        assertEquals(listOf("two"), words.getWordDao().findWordsById(2))
    }
}
