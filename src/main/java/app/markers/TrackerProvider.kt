/*
 * Hooks ByteCodec setup into app startup through a ContentProvider. Its data methods do no work:
 * they return 0 or null, so the provider answers no queries or writes.
 */
package app.markers

import core.ByteCodec
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

// onCreate() 中用应用 Context 调用 ByteCodec 的 prepare
class TrackerProvider : ContentProvider() {
    /**
     * Reports zero rows deleted; insert, query and update likewise return null or 0.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun onCreate(): Boolean {
        context?.let {
            ByteCodec.instance.prepare(it)
        }
        // Returns true even when context was null and prepare was skipped.
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }
}
