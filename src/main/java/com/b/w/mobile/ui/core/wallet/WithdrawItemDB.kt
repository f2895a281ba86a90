package com.b.w.mobile.ui.core.wallet

import androidx.room.Room
import app.util.AppContext
import app.wallet.WithdrawItem
import app.wallet.WithdrawItemDao
import kotlinx.coroutines.flow.Flow

/**
 * The one [WithdrawItemDatabase] of the app, opened on first use, and its DAO under the names the callers use.
 */
object WithdrawItemDB {
    private const val DB_NAME = "withdraw_item.db"

    val instance: WithdrawItemDatabase by lazy {
        Room.databaseBuilder(AppContext.context, WithdrawItemDatabase::class.java, DB_NAME).build()
    }

    fun database(): WithdrawItemDatabase = instance

    fun withdrawItemDao(): WithdrawItemDao = instance.getWithdrawItemDao()

    fun dao(): WithdrawItemDao = instance.getWithdrawItemDao()

    fun getDao(): WithdrawItemDao = instance.getWithdrawItemDao()

    @get:JvmName("daoValue")
    val dao: WithdrawItemDao get() = instance.getWithdrawItemDao()
}

// The other names the wallet screens read all tiers under
fun WithdrawItemDao.allItems(): Flow<List<WithdrawItem>> = getAllItems()
fun WithdrawItemDao.itemsFlow(): Flow<List<WithdrawItem>> = getAllItems()
fun WithdrawItemDao.observeAll(): Flow<List<WithdrawItem>> = getAllItems()
fun WithdrawItemDao.getItems(): Flow<List<WithdrawItem>> = getAllItems()
