/*
 * Builds the idiom and word Room databases and stores their DAOs in singleton fields. This object
 * serves as the Callable that Room asks for the prepackaged database stream. initDatabases must
 * run before either DAO field is read.
 */
package app.idiom.db

import android.content.Context
import androidx.room.Room
import app.ad.report.StringLookup
import app.util.AppContext as AppContextHolder
import com.mobile.assetsfog.decode.AssetDecoder
import com.b.w.mobile.ui.crossword.db.IdiomDatabase
import com.b.w.mobile.ui.crossword.db.WordDatabase
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

object IdiomDbLoader :Callable<InputStream>{
    /**
     * Reading either field before initDatabases throws UninitializedPropertyAccessException.
     */
    lateinit var idiomTimes : IdiomDao
    lateinit var wordTimes : WordDao
    fun initDatabases(context:Context){
        val db: IdiomDatabase = Room.databaseBuilder(
            context,
            IdiomDatabase::class.java, StringLookup.decode("", "")
        ).createFromInputStream(this)
            .build()
        idiomTimes = db.getIdiomDao()

        val wdb: WordDatabase = Room.databaseBuilder(
            context,
            WordDatabase::class.java, StringLookup.decode("", "")
        ).createFromInputStream(this)
            .build()
        wordTimes = wdb.getWordDao()
    }

    // Both databases are prepopulated from the same decoded asset
    override fun call(): InputStream {
        // Room calls this when it must create a database file, so AppContextHolder must already
        // hold a context by then; each call wraps the whole asset in a new stream.
        return ByteArrayInputStream(AssetDecoder.readAssetBytes(
            AppContextHolder.appState.value.context, StringLookup.decode("", "")))
    }
}
