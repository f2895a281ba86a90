/*
 * Sets up a shared toast helper that forwards text and resource toasts to ToastManager and tagged
 * messages to Notifier, and separately shows a custom layout through a platform Toast. The init
 * block runs on first access to the object, before any method body including init. It reads
 * AppContext.context, so AppContext.attach has to run first or that access throws.
 */
package app.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.b.w.mobile.ui.core.R
import toast.ToastManager
import toaststyle.AppToastStyle

object ToastUtils {
    init {
        ToastManager.setStyle(AppToastStyle())
        val resources = AppContext.context.resources
        // Anchors toasts at the top, with a vertical offset from toast_offset_y truncated from its
        // pixel Float to an Int.
        ToastManager.setGravity(Gravity.TOP, 0, resources.getDimension(R.dimen.toast_offset_y).toInt(), 0f, 0f)
    }

    fun showResource(textRes: Int) {
        ToastManager.showRes(textRes)
    }

    fun showString(text: String?) {
        ToastManager.showText(text)
    }

    /** Called once at start so the style is set up before the first toast. */
    fun init(application: Context) {
        ToastManager.init(application)
    }

    val instance: ToastUtils get() = this
    val toastUtils: ToastUtils get() = this

    fun show(text: String?) = showString(text)
    fun showToast(text: String?) = showString(text)
    fun showMessage(text: String?) = showString(text)
    fun showShort(text: String?) = showString(text)
    fun toast(text: String?) = showString(text)
    fun sendMessage(tag: String, message: String, muter: Any?) = app.text.Notifier.sendMessage(tag, message, muter)
    fun sendWord(tag: String, message: String, muter: Any?) = app.text.Notifier.sendMessage(tag, message, muter)
    fun show(tag: String, message: String, muter: Any?) = app.text.Notifier.sendMessage(tag, message, muter)
    fun showToast(tag: String, message: String, muter: Any?) = app.text.Notifier.sendMessage(tag, message, muter)

    fun showView(context: Context, resId: Int) {
        val toast = Toast(context)
        // Inflated with a null parent, so the layout params on the resource's root are not
        // applied.
        val view = LayoutInflater.from(context).inflate(resId, null)
        toast.view = view
        // This toast is centred and does not use the top gravity set for ToastManager.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
