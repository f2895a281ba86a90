package app.adid

/** Result of an advertising-id (OAID) request. */
interface AdIdCallback {
    fun onSuccess(id: String)

    fun onError(exception: AdIdException)
}

class AdIdException(message: String) : Exception(message)

/** Log of the advertising-id providers and the TopOn native loader. */
object AdLog {
    private const val TAG = "AdId"

    @JvmStatic
    fun log(message: Any?) {
        android.util.Log.i(TAG, message.toString())
    }
}
