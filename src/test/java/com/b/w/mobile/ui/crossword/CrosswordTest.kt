/*
 * Runs the idiom crossword's view model and option list without the fragment. banks() fills
 * in-memory Room databases and hands their DAOs to IdiomDbLoader. After refreshBoard(), board()
 * blocks until the clue and candidate flows catch up. Progress lives in LocalStore and is wiped
 * before each test, so a second view model within one test sees what the first saved.
 */
package com.b.w.mobile.ui.crossword

import android.app.Application
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.idiom.db.IdiomDbLoader
import app.level.LevelStatus
import app.level.PlayTimes
import app.storage.LocalStore
import com.b.w.mobile.ui.crossword.databinding.ItemCrosswordOptionBinding
import com.b.w.mobile.ui.crossword.db.IdiomDatabase
import com.b.w.mobile.ui.crossword.db.WordDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import listener.AnswerListener
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Idiom crossword. The fragment opens both banks under hidden names and stops there, so its view model
 * runs as the fragment starts it, over the banks built in memory from the app's own Room databases.
 */
@RunWith(RobolectricTestRunner::class)
class CrosswordTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Without this wipe, levels and hints spent in an earlier test would carry over and the
     * level-1 checks would fail.
     */
    @Before
    fun clearStore() = LocalStore.getStore().clear()

    private fun banks() {
        val idioms = Room.inMemoryDatabaseBuilder(app, IdiomDatabase::class.java).build()
        val words = Room.inMemoryDatabaseBuilder(app, WordDatabase::class.java).build()
        runBlocking(Dispatchers.IO) {
            // Idiom rows carry ids 1, 2 and 11, the rows whose clues levels 1, 2 and 11 show in
            // the first test.
            idioms.openHelper.writableDatabase.execSQL(
                "INSERT INTO idiom_bank(id, first_word, second_word) VALUES " +
                    "(1, '一心一意', '意气风发'), (2, '风和日丽', '丽质天成'), (11, '天长地久', '久别重逢')"
            )
            // A recursive CTE counts from 1 to 2500 and inserts one word per number, 'w1' to
            // 'w2500'.
            words.openHelper.writableDatabase.execSQL(
                "WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 2500) " +
                    "INSERT INTO word_bank(id, word) SELECT i, 'w' || i FROM n"
            )
        }
        IdiomDbLoader.idiomTimes = idioms.getIdiomDao()
        IdiomDbLoader.wordTimes = words.getWordDao()
    }

    /**
     * Waits up to five seconds each for the clue starting with first and for four suggestions,
     * since these flows fill after refreshBoard() returns; a timeout fails the test. Only then is
     * the cells flow read, and !! throws if it is still null.
     */
    private fun CrosswordFragmentViewModel.board(first: String) = runBlocking {
        withTimeout(5000) { clueFlow.first { it?.first == first } }
        withTimeout(5000) { suggestionsFlow.first { it?.size == 4 } }
        cellsFlow.value!!
    }

    @Test
    fun levelBoardCandidatesAndNextLevel() {
        banks()
        val viewModel = CrosswordFragmentViewModel(app)
        // The positional form used later has the same order, so both view models share this
        // config; with these values the hint count starts at 10.
        viewModel.applyConfig(PlayTimes(freeTimes = 20, awardedTimes = 20, increaseTimes = 10, passTimes = 5))
        assertEquals(1, viewModel.currentIndex)
        assertEquals(10, viewModel.hintCountFlow.value)
        viewModel.refreshBoard()
        var levels = viewModel.board("一心一意")
        // The board shows one page of ten levels: 1 to 10 while the current level is 1, and 11 to
        // 20 once it is 11.
        assertEquals((1..10).toList(), levels.map { it.levelInt })
        assertEquals(LevelStatus.CURRENT, levels[0].levelStatus)
        assertEquals(9, levels.count { it.levelStatus == LevelStatus.UNANSWERED })
        assertEquals(listOf(5, 10), levels.filter { it.reward }.map { it.levelInt })
        assertEquals(Pair("一心一意", "意气风发"), viewModel.clueFlow.value)
        assertEquals(4, viewModel.suggestionsFlow.value!!.toSet().size)

        // a right answer: next level, one level fewer left today, both kept
        viewModel.advance()
        viewModel.refreshBoard()
        levels = viewModel.board("风和日丽")
        assertEquals(LevelStatus.ANSWERED, levels[0].levelStatus)
        assertEquals(LevelStatus.CURRENT, levels[1].levelStatus)
        assertEquals(9, viewModel.hintCountFlow.value)
        // A fresh view model with the same config reads 9 back, so the spent hint was saved, not
        // just held in memory.
        assertEquals(9, CrosswordFragmentViewModel(app).apply { applyConfig(PlayTimes(20, 20, 10, 5)) }.hintCountFlow.value)

        // past level 10 the list turns to the next page of ten
        repeat(9) { viewModel.advance() }
        viewModel.refreshBoard()
        levels = viewModel.board("天长地久")
        assertEquals((11..20).toList(), levels.map { it.levelInt })
        assertEquals(LevelStatus.CURRENT, levels[0].levelStatus)
        // Even without applyConfig, a new view model restores level 11 from the store.
        assertEquals(11, CrosswordFragmentViewModel(app).currentIndex)
    }

    @Test
    fun videoForLevelsCostsOneOfTodaysVideos() {
        val viewModel = CrosswordFragmentViewModel(app)
        viewModel.applyConfig(PlayTimes(20, 20, 10, 5))
        repeat(10) { viewModel.advance() }
        assertEquals(0, viewModel.hintCountFlow.value)
        // From 0, purchaseHint() sets the count back to 10, and the coin count then reads 9.
        viewModel.purchaseHint()
        assertEquals(10, viewModel.hintCountFlow.value)
        assertEquals(9, viewModel.coinCountFlow.value)
    }

    @Test
    fun pickedCandidateGoesToTheAnswerCheck() {
        val picked = ArrayList<String>()
        val options = CrosswordOptionsAdapter(app).apply {
            onItemClickListener = object : AnswerListener<String> {
                override fun onAnswerSelected(t: String) { picked.add(t) }
            }
            setItems(listOf("w1", "意", "w2"), true)
        }
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app); adapter = options }
        FrameLayout(app).addView(list)
        // measure(0, 0) passes UNSPECIFIED specs. The 1000 by 1000 layout then places the rows, so
        // findViewHolderForAdapterPosition(1) is not null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        ItemCrosswordOptionBinding.bind(list.findViewHolderForAdapterPosition(1)!!.itemView).layoutOption.performClick()
        assertEquals(listOf("意"), picked)
    }
}
