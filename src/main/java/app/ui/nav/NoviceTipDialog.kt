/*
 * Shows a short-lived tip pinned to the top centre of the screen that removes itself. onCreate
 * styles the window as undimmed, non-focusable and non-cancellable with a transparent background.
 * It then starts a coroutine that waits 3.5 seconds and dismisses the dialog only if the host
 * activity is still alive. onStart sets the window's width, height and vertical offset from
 * dimension resources each time the dialog starts.
 */
package app.ui.nav

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.address.ScopeProvider as LifecycleScopes
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.R
import neo.android.ctscroge.tjb.databinding.DialogNoviceInternalTipBinding

/**
 * 新手提示浮动Dialog
 * 透明背景、不获取焦点、不可取消，停留3.5s后自动消失
 */
class NoviceTipDialog(private val activity: Activity) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.attributes?.apply {
            windowAnimations = R.style.A1nAn313nnn
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        }
        window?.setDimAmount(0f) // 无背景
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // requestWindowFeature has to run before setContentView, otherwise Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        val binding = DialogNoviceInternalTipBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The scope is obtained with the process-wide owner rather than the activity. The activity
        // check before dismiss avoids touching the window of a finishing or destroyed activity.
        val owner: LifecycleOwner = ProcessLifecycleOwner.get()
        LifecycleScopes.scopeOf("", "", owner, owner).launch {
            delay(3500L)
            if (!activity.isFinishing && !activity.isDestroyed) dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Each pixel dimension is truncated to an int. y offsets the dialog downward from the TOP
        // gravity set in onCreate.
        window?.attributes?.apply {
            // 固定宽度
            width = context.resources.getDimension(com.b.w.mobile.ui.core.R.dimen.F9hFh331hhh).toInt()
            // 布局高度
            height = context.resources.getDimension(com.b.w.mobile.ui.core.R.dimen.JffffJf8512).toInt()
            // 纵向偏移
            y = context.resources.getDimension(2131100288).toInt()
        }
    }
}
