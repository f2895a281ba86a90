// Stand-in for the toast library the app uses as toast.ToastManager (a Toaster-shaped library that no
// registry here serves): a style that builds the toast's view, one gravity, and the show calls.
package toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import android.widget.Toast

/** Builds the view a toast shows its text in. */
interface ToastViewStyle {
    fun createView(context: Context): TextView
}

object ToastManager {
    private var context: Context? = null
    private var style: ToastViewStyle? = null
    private var gravity = 0
    private var xOffset = 0
    private var yOffset = 0
    private var horizontalMargin = 0f
    private var verticalMargin = 0f
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** The last text shown, for callers that read back what was said. */
    var lastText: CharSequence? = null
        private set

    @JvmStatic fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    @JvmStatic fun setStyle(style: ToastViewStyle) {
        this.style = style
    }

    @JvmStatic fun setGravity(gravity: Int, xOffset: Int, yOffset: Int, horizontalMargin: Float, verticalMargin: Float) {
        this.gravity = gravity
        this.xOffset = xOffset
        this.yOffset = yOffset
        this.horizontalMargin = horizontalMargin
        this.verticalMargin = verticalMargin
    }

    @JvmStatic fun showRes(id: Int) {
        val ctx = context ?: return
        showText(ctx.getString(id))
    }

    @JvmStatic fun showText(text: CharSequence?) {
        val ctx = context ?: return
        if (text.isNullOrEmpty()) return
        lastText = text
        handler.post {
            val toast = Toast(ctx)
            val view = style?.createView(ctx) ?: TextView(ctx)
            view.text = text
            @Suppress("DEPRECATION")
            toast.view = view
            if (gravity != 0) toast.setGravity(gravity, xOffset, yOffset)
            toast.setMargin(horizontalMargin, verticalMargin)
            toast.duration = Toast.LENGTH_SHORT
            toast.show()
        }
    }
}
