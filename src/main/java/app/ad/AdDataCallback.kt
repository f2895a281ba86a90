/*
 * Receives either a loaded list of T items or an error code.
 */
package app.ad

interface AdDataCallback<T> {
    fun onDataLoaded(dataList: List<T>)
    fun onError(errorCode: Int, message: String?)
}
