package com.b.w.mobile.ui.core.wallet

import androidx.room.Database
import androidx.room.RoomDatabase
import app.wallet.WithdrawItem
import app.wallet.WithdrawItemDao
import kotlinx.coroutines.flow.Flow

/**
 * Room database of the withdraw tiers (table `withdraw_item_2`); implemented by the hand-written
 * [WithdrawItemDatabase_Impl] (kapt does not run in this build).
 */
@Database(entities = [WithdrawItem::class], version = 1, exportSchema = false)
abstract class WithdrawItemDatabase : RoomDatabase() {

    abstract fun getWithdrawItemDao(): WithdrawItemDao

    // the accessor names the callers use
    fun dao(): WithdrawItemDao = getWithdrawItemDao()
    fun withdrawItemDao(): WithdrawItemDao = getWithdrawItemDao()
    fun allItems(): Flow<List<WithdrawItem>> = getWithdrawItemDao().getAllItems()
    fun items(): Flow<List<WithdrawItem>> = getWithdrawItemDao().getAllItems()
}
