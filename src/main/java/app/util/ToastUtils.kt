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
        ToastManager.setGravity(Gravity.TOP, 0, resources.getDimension(R.dimen.toast_offset_y).toInt(), 0f, 0f)
    }

    fun showResource(textRes: Int) {
        ToastManager.showRes(textRes)
    }

    fun showString(text: String?) {
        ToastManager.showText(text)
    }

    fun showView(context: Context, resId: Int) {
        val toast = Toast(context)
        val view = LayoutInflater.from(context).inflate(resId, null)
        toast.view = view
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
