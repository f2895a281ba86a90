package app.config

import app.context.AppContextProvider

object StringLookup {
    const val STRING_ID_BASE = 10000

    fun lookupString(configId: Int): String {
        return AppContextProvider.instance().appContext().getString(configId)
    }
}
