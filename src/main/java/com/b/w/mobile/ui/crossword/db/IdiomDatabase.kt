/*
 * A Room database holding the single IdiomBank table, imported as IdiomEntity, at schema version 1
 * with no exported schema. Access goes through getIdiomDao.
 */
package com.b.w.mobile.ui.crossword.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.idiom.db.IdiomDao
import app.idiom.db.IdiomBank as IdiomEntity

@Database(
    entities = [IdiomEntity::class],
    version = 1,
    exportSchema = false,
)
abstract class IdiomDatabase : RoomDatabase() {
    abstract fun getIdiomDao(): IdiomDao
}
