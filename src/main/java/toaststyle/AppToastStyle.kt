package toaststyle

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import toast.ToastViewStyle

/** The app's toast look: white text on a dark rounded panel. */
class AppToastStyle : ToastViewStyle {
    override fun createView(context: Context): TextView {
        val density = context.resources.displayMetrics.density
        return TextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            gravity = Gravity.CENTER
            val h = (16 * density).toInt()
            val v = (10 * density).toInt()
            setPadding(h, v, h, v)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC222222"))
                cornerRadius = 8 * density
            }
        }
    }
}
