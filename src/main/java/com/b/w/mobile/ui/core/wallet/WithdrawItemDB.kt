package com.b.w.mobile.ui.core.wallet

import androidx.room.Room
import app.util.AppContext
import app.wallet.WithdrawItemDao

/** The one WithdrawItemDatabase of the app, opened on first use. */
object WithdrawItemDB {

    val instance: WithdrawItemDatabase by lazy {
        Room.databaseBuilder(AppContext.context, WithdrawItemDatabase::class.java, "withdraw_item.db").build()
    }

    fun dao(): WithdrawItemDao = instance.getWithdrawItemDao()
}
