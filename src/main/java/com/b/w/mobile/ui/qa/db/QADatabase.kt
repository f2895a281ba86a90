/*
 * Room database over the single qa_question table, schema version 1, exposing its DAO.
 */
package com.b.w.mobile.ui.qa.db

import androidx.room.Database
import androidx.room.RoomDatabase
import dao.QaDao

@Database(entities = [QaQuestion::class], version = 1, exportSchema = false)
abstract class QADatabase : RoomDatabase() {
    abstract fun getDao(): QaDao
}
