package ads.gather

/**
 * Receives the progress of a [ProgressRequestBody] being written.
 */
interface ProgressListener {

    /** Reports that [bytesWritten] of [contentLength] bytes have been written. */
    fun onProgress(bytesWritten: Long, contentLength: Long)
}
