/*
 * Declares a Room database with GroupMessage as its only entity, at schema version 1, with no
 * exported schema.
 */
package com.b.w.mobile.ui.gchat.simple.db

import app.chat.GroupMessage
import app.message.db.MessageDao
import androidx.annotation.NonNull
import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [GroupMessage::class], exportSchema = false, version = 1)
abstract class MessageDatabase : RoomDatabase() {
    /**
     * Room generates this getter, and callers reach the stored GroupMessage rows only through this
     * DAO.
     */
    @get:NonNull abstract val messageDao: MessageDao
}
