/*
 * A Room database holding the single WordEntity table at schema version 1 with no exported schema.
 * Queries go through the WordDao returned by getWordDao.
 */
package com.b.w.mobile.ui.crossword.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.idiom.db.WordDao
import app.idiom.db.WordEntity

@Database(
    entities = [WordEntity::class],
    version = 1,
    exportSchema = false,
)
abstract class WordDatabase : RoomDatabase() {
    abstract fun getWordDao(): WordDao
}
