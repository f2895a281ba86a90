package com.b.w.mobile.ui.qa.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One quiz question with its right and its wrong answer (table qa_question: 4 NOT NULL columns, id is the key).
 */
@Entity(tableName = "qa_question")
data class QaQuestion(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "question") val question: String,
    @ColumnInfo(name = "answer_correct") val answerCorrect: String,
    @ColumnInfo(name = "answer_incorrect") val answerIncorrect: String
)
