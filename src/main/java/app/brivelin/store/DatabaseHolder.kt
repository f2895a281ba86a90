/*
 * Builds the Room task database, seeded from an asset through this object's call, and exposes its
 * DAO. initDatabase must run before dao is read, since reading an unset lateinit property throws.
 */
package app.brivelin.store

import android.content.Context
import androidx.room.Room
import app.ad.report.StringLookup as LookupStrings
import app.util.AppContext
import com.mobile.assetsfog.decode.AssetDecoder
import com.b.w.mob.ui.brivelin.db.BriveLinDayTaskDatabase
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

object DatabaseHolder : Callable<InputStream> {
    val databaseName = LookupStrings.lookup("", "")
    lateinit var dao: BriveLinTaskDao
    fun initDatabase(context: Context) {
        val database = Room.databaseBuilder(
            context,
            BriveLinDayTaskDatabase::class.java,
            databaseName
        ).createFromInputStream(this).build()
        // A second call builds a new database instance and replaces the stored DAO.
        dao = database.getTaskDao()
    }

    // Supplies the prepackaged database content.
    override fun call(): InputStream {
        // Room calls this only when it has to create the database file. The whole asset is read
        // into memory before it is wrapped in a stream.
        val bytes = AssetDecoder.readAssetBytes(
            AppContext.context!!,
            LookupStrings.lookup("", ""),
        )
        return ByteArrayInputStream(bytes)
    }
}
