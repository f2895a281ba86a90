/*
 * Opens the message database once, seeding it from a decoded asset the first time Room creates it,
 * and exposes its DAO.
 */
package app.message.db

import androidx.room.Room
import app.util.AppContext as AppContextProvider
import com.b.w.mobile.ui.gchat.simple.db.MessageDatabase
import com.mobile.assetsfog.decode.AssetDecoder
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable
import app.ad.report.StringLookup

// Supplies the decoded bundled database to Room as its prepackaged database.
object PrefilledDbStream : Callable<InputStream> {
    /**
     * Room calls this only when creating the database file; the whole decoded asset is held in
     * memory as one byte array.
     */
    override fun call(): InputStream {
        val bytes =
            AssetDecoder.readAssetBytes(
                AppContextProvider.Companion.get().context,
                StringLookup.lookup("", "")
            )

        return ByteArrayInputStream(bytes)
    }

    /**
     * Created on first access and reused afterwards.
     */
    val database: MessageDao by lazy {
        Room.databaseBuilder(
            AppContextProvider.Companion.get().context,
            MessageDatabase::class.java,
            StringLookup.lookup("", "")
        )
            .createFromInputStream(this)
            .build()
            .messageDao
    }
}
