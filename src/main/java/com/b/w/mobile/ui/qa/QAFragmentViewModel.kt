package com.b.w.mobile.ui.qa

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import app.ad.report.StringLookup
import app.pass.PassTimes
import com.b.w.mobile.ui.core.BaseViewModel
import com.b.w.mobile.ui.qa.db.QADatabase
import com.b.w.mobile.ui.qa.db.QaQuestion
import com.mobile.assetsfog.decode.AssetDecoder
import dao.QaDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.storage.LocalStore
import java.io.ByteArrayInputStream

/**
 * Q&A quiz: the current question (from the prepopulated QADatabase) and its number.
 * A right answer that earned its reward moves on to the next question.
 */
class QAFragmentViewModel(application: Application) : BaseViewModel(application) {

    /** Number of the question on screen (1-based), shown as "question N". */
    val questionNumberFlow = MutableStateFlow(0)

    /** The question on screen; null until it has been read. */
    val questionFlow = MutableStateFlow<QaQuestion?>(null)

    /** How many passes one round grants (set by the fragment). */
    val passTimesFlow = MutableStateFlow<PassTimes?>(null)

    private val questionIndexKey = "qa_question_index"

    /** Id of the question on screen; kept across launches. */
    var questionIndex = LocalStore.getInstance().getInt(questionIndexKey, 1)
        private set

    // The bundled question database, opened like the app's other prepopulated databases
    private val dao: QaDao by lazy {
        Room.databaseBuilder(
            getApplication<Application>(),
            QADatabase::class.java,
            StringLookup.lookup("", "")
        ).createFromInputStream {
            ByteArrayInputStream(
                AssetDecoder.readAssetBytes(getApplication(), StringLookup.lookup("", ""))
            )
        }.build().getDao()
    }

    fun addPassTimes(passTimes: PassTimes) {
        passTimesFlow.value = passTimes
    }

    fun loadNextQuestion() {
        val index = questionIndex
        questionNumberFlow.value = index
        viewModelScope.launch(Dispatchers.IO) {
            questionFlow.value = dao.findById(index).firstOrNull()
        }
    }

    /** The reward for a right answer was handed out: go on to the next question. */
    fun onRewardEarned() {
        questionIndex++
        LocalStore.getInstance().putInt(questionIndexKey, questionIndex)
        loadNextQuestion()
    }
}
