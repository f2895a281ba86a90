/*
 * Room database with one entity, BriveLinTask, at schema version 1; exportSchema is false, so no
 * schema file is written, and rows are reached through the task DAO.
 */
package com.b.w.mob.ui.brivelin.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.brivelin.store.BriveLinTask
import app.brivelin.store.BriveLinTaskDao

@Database(entities = [BriveLinTask::class], version = 1, exportSchema = false)
abstract class BriveLinDayTaskDatabase : RoomDatabase() {

    abstract fun getTaskDao(): BriveLinTaskDao
}
