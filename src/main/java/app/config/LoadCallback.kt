package app.config

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

/** A popup window of the given size holding the inflated layout (the wallet notice popup). */
class LoadCallback(context: Context, width: Int, height: Int, layoutRes: Int) {

    val contentView: View? = LayoutInflater.from(context).inflate(layoutRes, null, false)

    val window: PopupWindow? = PopupWindow(contentView, width, height)

    fun showAt(parent: View, x: Int, y: Int) {
        window?.showAtLocation(parent, Gravity.TOP, x, y)
    }

    fun dismiss() {
        window?.dismiss()
    }
}
