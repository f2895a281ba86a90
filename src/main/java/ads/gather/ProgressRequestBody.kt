/*
 * Uploads a file as an OkHttp request body while reporting progress. contentLength reads the
 * file's current length, and writeTo uses that same value as the total. writeTo copies the file to
 * the sink in BUFFER_SIZE chunks and calls the listener with the running byte count and that
 * total, at most once per PROGRESS_INTERVAL_MS.
 */
package ads.gather

import java.io.File
import java.io.FileInputStream

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink

/**
 * [RequestBody] that streams [file] to the sink and reports progress to [listener]
 * when at least [PROGRESS_INTERVAL_MS] ms have passed since the last report.
 */
class ProgressRequestBody(
    @JvmField val file: File,
    @JvmField val mediaType: MediaType?,
    @JvmField val listener: ProgressListener
) : RequestBody() {

    override fun contentLength(): Long = file.length()

    override fun contentType(): MediaType? = mediaType

    override fun writeTo(sink: BufferedSink) {
        val totalBytes = contentLength()
        val buffer = ByteArray(BUFFER_SIZE)
        var bytesWritten = 0L
        var lastProgressTime = System.currentTimeMillis()
        FileInputStream(file).use { input ->
            var bytesRead: Int
            while (input.read(buffer).also { bytesRead = it } != -1) {
                sink.write(buffer, 0, bytesRead)
                bytesWritten += bytesRead
                val now = System.currentTimeMillis()
                // The clock starts when writeTo is called, so with 500 ms a 10-second upload
                // reports at most 20 times, never twice within one interval.
                if (now - lastProgressTime >= PROGRESS_INTERVAL_MS) {
                    lastProgressTime = now
                    listener.onProgress(bytesWritten, totalBytes)
                }
            }
        }
    }

    companion object {
        const val BUFFER_SIZE = 1024
        const val PROGRESS_INTERVAL_MS = 500
    }
}
