/*
 * Lets a web page's file input pick a single image through PictureSelector, and passes page titles
 * to an optional listener. The WebView calls onShowFileChooser, which opens a one-item picker with
 * the camera off. The chosen path, or null on cancel, goes back through the WebView's callback.
 */
package app.webpage

import webbase.BaseWebChromeClient
import app.imageengine.PictureImageEngine
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.webview.WebPageListener
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia

class FileChooserChromeClient(
    @JvmField val listener: WebPageListener? = null, @JvmField val activity: FragmentActivity
) : BaseWebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // When no listener is given, titles are not passed on.
        listener?.onTitleChanged(title)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        PictureSelector.create(activity).let { ps ->
            val builder = PictureSelectionModel(ps, 1)
            // The engine is set on the shared config class, so it stays in place for pickers
            // opened later.
            PictureSelectionConfig.imageEngine = PictureImageEngine()
            builder.maxSelectNum(1)
                .also { it.config.isCamera = false }
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: ArrayList<LocalMedia?>?) {
                        // Only the first item's path is turned into a Uri. A null list or a null
                        // first item leaves the callback uncalled.
                        result?.get(0)?.let { media ->
                            filePathCallback?.onReceiveValue(arrayOf(Uri.parse(media.path)))
                        }
                    }

                    override fun onCancel() {
                        // Passing null tells the WebView the choice was cancelled, so the page's
                        // file input can open again.
                        filePathCallback?.onReceiveValue(null)
                    }
                })
        }
        // Returning true tells the WebView this client handles the request, so it waits for
        // filePathCallback.
        return true
    }
}
