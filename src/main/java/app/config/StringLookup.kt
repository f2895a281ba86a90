package app.config

import app.util.AppContext as AppContextProvider

object StringLookup {
    const val STRING_ID_BASE = 10000

    fun lookupString(configId: Int): String {
        return AppContextProvider.instance().appContext().getString(configId)
    }

    /** The same lookup under the name AppInitializer and the launcher call it by. */
    @JvmStatic fun getString(configId: Int): String = lookupString(configId)
}
