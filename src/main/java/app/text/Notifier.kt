/*
 * Offers many names for showing a toast through ToastUtils. The tag-and-message forms first
 * resolve the pair through StringLookup and show the result. Their muter argument is taken but
 * never read, so every alias acts the same whatever is passed. The one-argument forms hand text or
 * a string resource straight to ToastUtils.
 */
package app.text

import android.app.Application
import app.ad.report.StringLookup
import app.util.ToastUtils

/**
 * Shows a toast: the hidden-text form (a lookup pair, then the toast target, which is only a token),
 * and the plain-text forms, under the names the code calls it by.
 */
object Notifier {
    @JvmStatic fun sendMessage(tag: String, message: String, muter: Any?) {
        ToastUtils.showString(StringLookup.lookup(tag, message))
    }

    @JvmStatic fun show(tag: String, message: String, muter: Any?) = sendMessage(tag, message, muter)
    @JvmStatic fun showToast(tag: String, message: String, muter: Any?) = sendMessage(tag, message, muter)
    @JvmStatic fun report(tag: String, message: String, muter: Any?) = sendMessage(tag, message, muter)
    @JvmStatic fun d(tag: String, message: String, muter: Any?) = sendMessage(tag, message, muter)
    /**
     * This two-argument form looks up the tag with an empty message and shows that result.
     */
    @JvmStatic fun sendMessage(tag: String, muter: Any?) = sendMessage(tag, "", muter)
    /**
     * This form returns the looked-up text without showing a toast.
     */
    @JvmStatic fun lookup(tag: String, message: String): String = StringLookup.lookup(tag, message)

    /**
     * This only hands the application to ToastUtils, which all the show forms below go through.
     */
    @JvmStatic fun init(application: Application) {
        ToastUtils.init(application)
    }

    @JvmStatic fun show(text: String?) = ToastUtils.showString(text)
    /**
     * The Int forms pass a string resource id, not a number to display.
     */
    @JvmStatic fun show(textRes: Int) = ToastUtils.showResource(textRes)
    @JvmStatic fun showToast(text: String?) = ToastUtils.showString(text)
    @JvmStatic fun showToast(textRes: Int) = ToastUtils.showResource(textRes)
    @JvmStatic fun showMessage(text: String?) = ToastUtils.showString(text)
    @JvmStatic fun showNotice(text: String?) = ToastUtils.showString(text)
    @JvmStatic fun showError(text: String?) = ToastUtils.showString(text)
    @JvmStatic fun notifyUser(text: String?) = ToastUtils.showString(text)
    @JvmStatic fun sendMessage(text: String?) = ToastUtils.showString(text)
    @JvmStatic fun send(text: String?) = ToastUtils.showString(text)

    /** The nested form `Diagnostics.Notifier.sendMessage(..)`. */
    val Notifier: Notifier get() = this
}
