/*
 * Callbacks through which the web clients report page progress, titles and errors.
 */
package app.webview

interface WebPageListener {

    fun onPageStarted(url: String?)
    fun onTitleChanged(title: String?)
    fun onPageFinished(url: String?)
    fun onError(e: Exception)

}
