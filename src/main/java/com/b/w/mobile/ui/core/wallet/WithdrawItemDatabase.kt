package com.b.w.mobile.ui.core.wallet

import androidx.room.Database
import androidx.room.RoomDatabase
import app.wallet.WithdrawItem
import app.wallet.WithdrawItemDao

/** Room database of the withdraw tiers (table withdraw_item_2); its impl is WithdrawItemDatabase_Impl. */
@Database(entities = [WithdrawItem::class], version = 1, exportSchema = false)
abstract class WithdrawItemDatabase : RoomDatabase() {

    abstract fun getWithdrawItemDao(): WithdrawItemDao

    fun dao(): WithdrawItemDao = getWithdrawItemDao()
}
