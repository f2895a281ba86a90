package app.wallet

internal object NoopErrorHandler {
    suspend fun handle(e: Throwable) {
        // The error is ignored.
    }
}
