/*
 * Provides file helpers for copying, deleting and handing a local file to another app. copyFile
 * checks the source, prepares the destination, streams the bytes in 1 KB chunks and returns a
 * Boolean, logging and returning false on any exception. deletePath rejects null or blank paths
 * and then delegates to deleteFile, which counts an already-absent file as success. openFile wraps
 * the file in a URI, picks a data type by testing the path string against a chain of checks, and
 * starts an activity in a new task. The object holds no state, so the methods can be called in any
 * order.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ad.report.StringLookup as LookupStrings
import app.callbacks.TextSearch
import app.log.LogSink as Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object FileUtils {
    
    /**
     * JvmStatic lets Java callers write FileUtils.copyFile without INSTANCE; false covers both
     * refusals before any write and exceptions raised while copying.
     */
    @JvmStatic
    fun copyFile(src: File, dest: File, overWrite: Boolean): Boolean {
        try {
            // A missing or unreadable source, or a directory, is rejected before anything at the
            // destination is touched.
            if(!src.exists() || !src.canRead() || !src.isFile)
                return false

            // If the parent still does not exist afterwards, the FileOutputStream below throws and
            // the catch returns false.
            if(!dest.parentFile.exists()) {
                dest.parentFile.mkdir()
            }

            // An existing destination is deleted only when overWrite is true; otherwise it is left
            // unchanged and the copy is refused.
            if(dest.exists()) {
                if(overWrite)
                    dest.delete()
                else
                    return false
            }

            var bytesRead: Int
            val fis = FileInputStream(src)
            val fos = FileOutputStream(dest)
            val buf = ByteArray(1024)
            // read returns the byte count or -1 at end of stream, so a 2500-byte file is written
            // as 1024, 1024 and 452 bytes before -1 ends the loop.
            while(fis.read(buf).also { bytesRead = it } > 0) {
                fos.write(buf, 0, bytesRead)
            }
            fos.close()
            fis.close()

            return true
        } catch(ex: Exception) {
            // The log text is built from looked-up strings around the source and destination
            // absolute paths, with the exception attached.
            Logger.Internal.error(LookupStrings.lookup("", ""),
                LookupStrings.lookup("", "") + src.absolutePath
                    + LookupStrings.lookup("", "") + dest.absolutePath
                    + LookupStrings.lookup("", ""), ex)
            return false
        }
    }
    
    /**
     * A null file gives false, a missing file gives true, and an existing directory gives false
     * because delete is only tried on regular files.
     */
    fun deleteFile(file: File?): Boolean {
        return file != null && (!file.exists() || (file.isFile && file.delete()))
    }
    
    /**
     * Null, empty or whitespace-only paths such as "  " return false without touching the file
     * system.
     */
    fun deletePath(path: String?): Boolean {
        if(path == null || path.isBlank()) {
            return false
        }
        return deleteFile(File(path))
    }
    
    fun openFile(context: Context, url: File) {
        // Uri.fromFile gives a file-scheme URI for the path.
        val uri = Uri.fromFile(url)
        val intent = Intent(LookupStrings.lookup("", ""))
        val urlStr = url.toString()
        // The MIME type is chosen by what the path contains; the first match wins.
        if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else if(TextSearch.contains("", "", urlStr, "", "", urlStr, false, 2, null)) {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        } else {
            intent.setDataAndType(uri, LookupStrings.lookup("", ""))
        }
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no app can handle the intent, the exception is swallowed here, so the caller gets no
        // sign that nothing opened.
        try {
            context.startActivity(intent)
        } catch(ex: Exception) {
        }
    }
}
