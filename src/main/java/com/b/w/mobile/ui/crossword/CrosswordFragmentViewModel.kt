/*
 * Holds crossword screen state in state flows: the config, today's hint and coin counts, the
 * current clue, suggested words, and the page of ten levels that contains the current level. Hint
 * and coin counts are stored under keys prefixed with a day key from the synced clock, so on a new
 * day both read their default of 10. The current level index is stored without a day prefix.
 * Calling applyConfig before refreshBoard lets reward levels follow the config's passTimes instead
 * of the fallback of 5.
 */
package com.b.w.mobile.ui.crossword

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.ad.report.StringLookup
import app.idiom.db.IdiomDbLoader
import app.json.TimeSync
import app.level.LevelState
import app.level.LevelStatus
import app.level.PlayTimes
import util.formatDayKey
import com.b.w.mobile.ui.core.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.storage.LocalStore

class CrosswordFragmentViewModel(application: Application) :
    BaseViewModel(application) {
    val configFlow = MutableStateFlow<PlayTimes?>(null)
    val hintCountFlow = MutableStateFlow(0)
    val coinCountFlow = MutableStateFlow(0)

    val clueFlow = MutableStateFlow<Pair<String, String>?>(null)
    val suggestionsFlow = MutableStateFlow<MutableList<String>?>(null)
    val cellsFlow = MutableStateFlow<List<LevelState>?>(null)

    private val defaultHintCount = 10
    private val defaultCoinCount = 10

    private val hintCountKey = StringLookup.decode(
        "",
        ""
    )
    private val coinCountKey = StringLookup.decode(
        "",
        ""
    )
    private val pageIndexKey = StringLookup.decode(
        "",
        ""
    )
    private val configKey = StringLookup.decode(
        "",
        ""
    )

    /**
     * 当前关卡
     */
    var currentIndex = LocalStore.getInstance().getInt(pageIndexKey, 1)
        private set

    /**
     * Publishes the config and loads today's counts, falling back to 10 each when nothing is
     * stored for today.
     */
    fun applyConfig(config: PlayTimes) {
        configFlow.value = config
        hintCountFlow.value = LocalStore.getInstance().getInt(
            formatDayKey(TimeSync.getElapsedMillis()) + hintCountKey,
            defaultHintCount
        )
        coinCountFlow.value = LocalStore.getInstance().getInt(
            formatDayKey(TimeSync.getElapsedMillis()) + coinCountKey,
            defaultCoinCount
        )
    }

    fun refreshBoard() {
        viewModelScope.launch(context = Dispatchers.IO) {
            // Rounds currentIndex up to a multiple of 10: both 23 and 30 give 30, so the page is
            // levels 21..30.
            val nextPageSize =
                (currentIndex / 10 + (if (currentIndex % 10 == 0) 0 else 1)) * 10

            // Levels above the current one are unanswered and levels below it are answered; with
            // passTimes 5, levels 25 and 30 carry rewards on the 21..30 page.
            cellsFlow.value = (nextPageSize - 9..nextPageSize).map {
                LevelState(
                    levelInt = it,
                    levelStatus = if (it > currentIndex) LevelStatus.UNANSWERED else if (it == currentIndex) LevelStatus.CURRENT else LevelStatus.ANSWERED,
                    reward =it % (configFlow.value?.passTimes ?: 5) == 0
                )
            }

            val clueData = IdiomDbLoader.idiomTimes.findById(currentIndex)
            // When no clue exists for the index, clueFlow keeps its previous value.
            if (clueData.isNotEmpty()) {
                clueFlow.value = Pair(clueData[0].first, clueData[0].second)
            }
            val suggestionsData = ArrayList<String>()
            // Picks four distinct random ids from 1..totalWords and skips ids that have no words,
            // so fewer than four suggestions can result.
            for (i in (1..totalWords).shuffled().take(4)) {
                val words = IdiomDbLoader.wordTimes.findWordsById(i)
                if (words.isNotEmpty()) {
                    suggestionsData.add(words[0])
                }
            }
            suggestionsFlow.value = suggestionsData
        }
    }

    private val delayMs = 300

    /**
     * Upper bound of the word ids sampled for suggestions.
     */
    private val totalWords = 2500

    /**
     * Moves to the next level, decrements today's hint count, and saves both values.
     */
    fun advance() {
        currentIndex++
        hintCountFlow.value = hintCountFlow.value - 1
        LocalStore.getInstance().putInt(
            formatDayKey(TimeSync.getElapsedMillis()) + hintCountKey,
            hintCountFlow.value
        )
        LocalStore.getInstance().putInt(
            pageIndexKey,
            currentIndex
        )
    }

    /**
     * Spends one coin and sets today's hints to 10 instead of adding to them, then saves both
     * counts under today's keys.
     */
    fun purchaseHint() {
        coinCountFlow.value = coinCountFlow.value - 1
        hintCountFlow.value = 10
        LocalStore.getInstance().putInt(
            formatDayKey(TimeSync.getElapsedMillis()) + hintCountKey,
            hintCountFlow.value
        )
        LocalStore.getInstance().putInt(
            formatDayKey(TimeSync.getElapsedMillis()) + coinCountKey,
            coinCountFlow.value
        )
    }
}
