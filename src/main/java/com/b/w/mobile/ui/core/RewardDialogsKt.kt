/*
 * Chooses which reward, loading, wallet, withdraw and novice screens to build or show by comparing
 * a channel value against decoded strings, falling back to a default when none match. Every
 * channel reader first calls ensureInitialized on the TrackerState instance and then returns
 * ChannelProvider.channelValue(), so each factory reads the value again on every call. The create
 * functions only build an instance and leave showing it to the caller. The show functions also
 * display the screen through a FragmentManager or start an Activity, and some log AdManager events
 * first. The two tip functions put a temporary view on the activity's decor view from a
 * main-thread coroutine and take it off again after a delay.
 */
package com.b.w.mobile.ui.core

import com.b.w.mobile.ui.core.dialog.TipDialog
import app.ads4.AdSlotManager as AdManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.channel.ConfigKeys as ChannelProvider
import com.b.w.mobile.ui.core.databinding.LayoutNoviceRewardTipNewBinding
import com.b.w.mobile.ui.core.databinding.LayoutRewardTipNewBinding
import com.b.w.mobile.ui.core.dialog.AgainRewardBDialog
import com.b.w.mobile.ui.core.dialog.AgainRewardDialog
import com.b.w.mobile.ui.core.dialog.BaseRPDialog
import com.b.w.mobile.ui.core.dialog.CommonProgressRPBDialog
import com.b.w.mobile.ui.core.dialog.CommonProgressRPDialog
import com.b.w.mobile.ui.core.dialog.loading.AdLoadingDialog
import com.b.w.mobile.ui.core.dialog.loading.AdNoviceBLoadingDialog
import com.b.w.mobile.ui.core.dialog.loading.AdNoviceCLoadingDialog
import com.b.w.mobile.ui.core.dialog.loading.AdNoviceDLoadingDialog
import com.b.w.mobile.ui.core.dialog.loading.AdNoviceELoadingDialog
import com.b.w.mobile.ui.core.dialog.loading.AdNoviceGLoadingDialog
import com.b.w.mobile.ui.core.novice.NoviceBRewardDialog
import com.b.w.mobile.ui.core.novice.NoviceCRewardDialog
import com.b.w.mobile.ui.core.novice.NoviceDRewardDialog
import com.b.w.mobile.ui.core.novice.NoviceERewardAccountDialog
import com.b.w.mobile.ui.core.novice.NoviceERewardDialog
import com.b.w.mobile.ui.core.novice.NoviceGGuideDialog
import com.b.w.mobile.ui.core.novice.NoviceGRewardAccountDialog
import com.b.w.mobile.ui.core.novice.NoviceRedPackRewardActivity
import com.b.w.mobile.ui.core.novice.NoviceRewardAccountDialog
import com.b.w.mobile.ui.core.novice.NoviceRewardDialog as NoviceRewardDialogV2
import com.b.w.mobile.ui.core.novice.WifiNoviceRewardDialog
import com.b.w.mobile.ui.core.signin.SignInDialog
import com.b.w.mobile.ui.core.wallet.CWalletFragment
import com.b.w.mobile.ui.core.wallet.CWithdrawAdProgressDialog
import com.b.w.mobile.ui.core.wallet.CWithdrawSuccessDialog
import com.b.w.mobile.ui.core.wallet.DWalletFragment
import com.b.w.mobile.ui.core.wallet.DefaultWithdrawAdProgressDialog
import com.b.w.mobile.ui.core.wallet.NewWithdrawAdProgressDialog
import com.b.w.mobile.ui.core.wallet.NewWithdrawSuccessDialog
import com.b.w.mobile.ui.core.wallet.WalletFragment
import com.b.w.mobile.ui.core.wallet.WithdrawAdProgressDialog
import com.b.w.mobile.ui.core.wallet.WithdrawSuccessV2Dialog
import app.config.Refresher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ad.report.StringLookup as StringDecoder
import app.callbacks.TrackerState
import app.util.AppContext
import app.util.removeSelf

/**
 * 创建广告加载Dialog
 *
 * @return [BaseDialog]
 */
fun createLoadingDialog(): BaseDialog<*> {
    // The channel value is tested against each decoded string in order and the first equal branch
    // wins; a null or unmatched value falls through to AdNoviceDLoadingDialog.
    return when (readChannelKey()) {
        StringDecoder.decode("", "") -> AdLoadingDialog()
        StringDecoder.decode("", "") -> AdNoviceBLoadingDialog()
        StringDecoder.decode("", "") -> AdNoviceCLoadingDialog()
        StringDecoder.decode("", "") -> AdNoviceDLoadingDialog()
        StringDecoder.decode("", "") -> AdNoviceELoadingDialog()
        StringDecoder.decode("", "") -> AdNoviceGLoadingDialog()
        else -> AdNoviceDLoadingDialog()
    }
}

/**
 * 创建钱包页
 *
 * @return [BaseDialog]
 */
fun createWalletFragment(isNovice: Boolean = false): BaseDialog<*> {
    // The value comes from readChannelSlug, which returns the same ChannelProvider value as
    // readChannelKey. isNovice reaches only the WalletFragment branches, because DWalletFragment
    // and CWalletFragment are built without it.
    return when (readChannelSlug()) {
        StringDecoder.decode("", "") -> WalletFragment.newInstance(isNovice)
        StringDecoder.decode("", "") -> WalletFragment.newInstance(isNovice)
        StringDecoder.decode("", "") -> WalletFragment.newInstance(isNovice)
        StringDecoder.decode("", "") -> DWalletFragment()
        StringDecoder.decode("", "") -> CWalletFragment()
        else -> DWalletFragment()
    }
}

/**
 * 创建再次领取奖励Dialog
 *
 * @return [BaseRPDialog]
 */
fun createAgainRewardDialog(coinNum: Int, taskPosition: String? = null): BaseRPDialog<*> {
    // Any other channel name, including null, selects AgainRewardBDialog. coinNum and taskPosition
    // are passed unchanged to whichever variant is built.
    return if (readChannelName() == StringDecoder.decode("", "")) {
        AgainRewardDialog.newInstance(coinNum, taskPosition)
    } else {
        AgainRewardBDialog.newInstance(coinNum, taskPosition)
    }
}

/**
 * 创建通用进度红包Dialog
 *
 * @return [BaseRPDialog]
 */
fun createCommonProgressDialog(taskPosition: String, novice: Boolean = false): BaseRPDialog<*> {
    // novice is forwarded to both variants. A null channel name fails the equality test and so
    // gets CommonProgressRPBDialog.
    return if (readChannelName() == StringDecoder.decode("", "")) {
        CommonProgressRPDialog.newInstance(taskPosition, novice)
    } else {
        CommonProgressRPBDialog.newInstance(taskPosition, novice)
    }
}

/**
 * The reward dialog a task position asks for (the task-progress red packet).
 */
fun createRewardDialog(positionText: String): BaseRPDialog<*> = createCommonProgressDialog(positionText)

/**
 * The reward dialog of a coin amount (the again-reward dialog).
 */
fun createRewardDialog(coinNum: Int, taskPosition: String? = null): BaseRPDialog<*> = createAgainRewardDialog(coinNum, taskPosition)

/**
 * 创建新手奖励Dialog
 *
 * @return [BaseDialog]
 */
fun createNoviceRewardDialog(): BaseDialog<*> {
    // Unlike the other branches, the fallback also depends on the app's package name.
    // AppContext.context!! throws if the context is null, so this path needs the context set
    // before it runs. WifiNoviceRewardDialog is built only when the package name equals the
    // decoded string; otherwise NoviceDRewardDialog is built.
    return when (readChannelKey()) {
        StringDecoder.decode("", "") -> NoviceRewardDialogV2.newInstance(false)
        StringDecoder.decode("", "") -> NoviceBRewardDialog()
        StringDecoder.decode("", "") -> NoviceCRewardDialog()
        StringDecoder.decode("", "") -> NoviceDRewardDialog()
        StringDecoder.decode("", "") -> NoviceERewardDialog()
        StringDecoder.decode("", "") -> NoviceGGuideDialog()
        else -> if (AppContext.context!!.packageName == StringDecoder.decode("", "")) WifiNoviceRewardDialog() else NoviceDRewardDialog()
    }
}

/**
 * 创建默认提现广告进度Dialog
 *
 * @return
 */
fun createDefaultWithdrawAdProgressDialog(): BaseDialog<*> {
    return DefaultWithdrawAdProgressDialog()
}

/**
 * 创建提现广告进度Dialog
 *
 * @return
 */
fun createWithdrawAdProgressDialog(): BaseDialog<*> {
    // Unlike createWalletFragment, the fallback here is NewWithdrawAdProgressDialog, so a null or
    // unmatched channel gets that variant.
    return when (readChannelKey()) {
        StringDecoder.decode("", "") -> WithdrawAdProgressDialog()
        StringDecoder.decode("", "") -> WithdrawAdProgressDialog()
        StringDecoder.decode("", "") -> WithdrawAdProgressDialog()
        StringDecoder.decode("", "") -> CWithdrawAdProgressDialog()
        else -> NewWithdrawAdProgressDialog()
    }
}

/**
 * 创建提现成功Dialog
 *
 * @return
 */
fun createWithdrawSuccessDialog(cashNum: String?): BaseDialog<*> {
    // cashNum may be null and goes as is to the newInstance of whichever variant matches, with
    // NewWithdrawSuccessDialog as the fallback.
    return when (readChannelKey()) {
        StringDecoder.decode("", "") -> WithdrawSuccessV2Dialog.newInstance(cashNum)
        StringDecoder.decode("", "") -> WithdrawSuccessV2Dialog.newInstance(cashNum)
        StringDecoder.decode("", "") -> WithdrawSuccessV2Dialog.newInstance(cashNum)
        StringDecoder.decode("", "") -> CWithdrawSuccessDialog.newInstance(cashNum)
        else -> NewWithdrawSuccessDialog.newInstance(cashNum)
    }
}

/**
 * 创建签到Dialog
 *
 * @return
 */
fun createSignInDialog(): BaseDialog<*> {
    return SignInDialog()
}

/**
 * 打开奖励弹窗
 *
 * @param activity
 */
fun showRewardAccountDialog(activity: FragmentActivity) {
    // Most branches show a dialog on the activity's supportFragmentManager under a decoded tag.
    // The two NoviceRedPackRewardActivity branches start an Activity instead: run makes the class
    // object its receiver, so Intent(activity, this) targets that activity class.
    when (readChannelKey()) {
        StringDecoder.decode("", "") -> NoviceRewardDialogV2.newInstance(true).show(activity.supportFragmentManager, StringDecoder.decode("", ""))
        StringDecoder.decode("", "") -> NoviceRedPackRewardActivity::class.java.run {
            activity.startActivity(Intent(activity, this))
        }
        StringDecoder.decode("", "") -> NoviceRedPackRewardActivity::class.java.run {
            activity.startActivity(Intent(activity, this))
        }
        StringDecoder.decode("", "") -> NoviceRewardAccountDialog().show(activity.supportFragmentManager, StringDecoder.decode("", ""))
        StringDecoder.decode("", "") -> NoviceERewardAccountDialog().show(activity.supportFragmentManager, StringDecoder.decode("", ""))
        StringDecoder.decode("", "") -> NoviceGRewardAccountDialog().show(activity.supportFragmentManager, StringDecoder.decode("", ""))
        else -> NoviceRewardAccountDialog().show(activity.supportFragmentManager, StringDecoder.decode("", ""))
    }
}

/**
 * 打开奖励弹窗
 *
 * @param fragmentManager
 */
fun showAdRewardDialog(
    fragmentManager: FragmentManager,
    activity: FragmentActivity,
    adView: ViewGroup,
    onDialogCloseDismissListener: Refresher? = null
) {
    // The first two groups show the dialog inside activity.lifecycleScope.launch, so the coroutine
    // is cancelled if the activity is destroyed before it runs. Those two groups never attach
    // onDialogCloseDismissListener; only the last branch and else set it.
    when (readChannelKey()) {
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "") -> {
            // The event codes are logged before the dialog is created, so they are recorded even
            // if the show later fails or is cancelled.
            AdManager.instance.logEvent(2001)
            AdManager.instance.logEvent(1022)
            activity.lifecycleScope.launch {
                createNoviceRewardDialog().show(fragmentManager, StringDecoder.decode("", ""))
            }
        }
        StringDecoder.decode("", ""), StringDecoder.decode("", "") -> {
            AdManager.instance.logEvent(2002)
            activity.lifecycleScope.launch {
                createNoviceRewardDialog().show(fragmentManager, StringDecoder.decode("", ""))
            }
        }
        StringDecoder.decode("", "") -> {
            AdManager.instance.logEvent(2006)
            val dialog = createNoviceRewardDialog()
            // The listener is assigned before show, so it is already set by the time the dialog
            // can be closed. A null listener leaves the dialog with none.
            dialog.closeDismissListener = onDialogCloseDismissListener
            dialog.show(fragmentManager, StringDecoder.decode("", ""))
        }
        else -> {
            AdManager.instance.logEvent(2001)
            AdManager.instance.logEvent(1022)
            val dialog = createNoviceRewardDialog()
            dialog.closeDismissListener = onDialogCloseDismissListener
            dialog.show(fragmentManager, StringDecoder.decode("", ""))
        }
    }

}

/**
 * 展示激励提示
 *
 * @param activity
 */
fun showRewardTip(activity: Activity) {
    // Runs on Dispatchers.Main because it creates views and attaches them to the window.
    // GlobalScope is not bound to the activity's lifecycle, so the coroutine keeps its reference
    // to activity through the one-second wait and the three-second display.
    GlobalScope.launch(Dispatchers.Main) {
        // 延迟一秒后展示
        delay(1000)
        val decorView = activity.window.decorView
        // Only a FrameLayout decor view takes the FrameLayout.LayoutParams built below. For any
        // other decor type nothing is shown, and the coroutine ends after the wait.
        if (decorView is FrameLayout) {
            if (readChannelName() == StringDecoder.decode("", "")) {
                val textView = TextView(activity)
                // Sizes are given in dp and converted with dpToPx. At density 2.0 the tip is 492
                // by 134 px, with a top margin of 200 px.
                val layoutParams = FrameLayout.LayoutParams(
                    dpToPx(activity, 246f), dpToPx(activity, 67f)
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = dpToPx(activity, 100f)
                }
                val padding = dpToPx(activity, 10f)
                textView.setPadding(padding, padding, padding, padding)
                textView.layoutParams = layoutParams
                textView.setTextColor(Color.WHITE)
                textView.gravity = Gravity.CENTER
                textView.text = StringDecoder.decode("", "")
                textView.textSize = 16f
                // The same converted padding is reused as the gap between the left icon and the
                // text.
                textView.compoundDrawablePadding = padding
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.reward_tip_icon,
                    0,
                    0,
                    0
                )
                textView.setBackgroundResource(R.drawable.reward_tip_bg)
                textView.visibility = View.VISIBLE
                decorView.addView(textView)
                // The view stays on screen for three seconds, and then removeSelf is called on it.
                delay(3000)
                textView.removeSelf()
            } else {
                // This branch sizes the inflated layout from dimension resources. getDimension
                // returns pixels as a float and toInt truncates, so 133.9 becomes 133. Any
                // Throwable from inflating, adding or removing is caught here, so the caller never
                // sees it.
                try {
                    val binding = LayoutRewardTipNewBinding.inflate(LayoutInflater.from(activity))
                    val layoutParams = FrameLayout.LayoutParams(
                        activity.resources.getDimension(R.dimen.reward_tip_width).toInt(),
                        activity.resources.getDimension(R.dimen.reward_tip_height).toInt()
                    ).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                        topMargin = activity.resources.getDimension(R.dimen.reward_tip_top_margin).toInt()
                    }
                    binding.root.layoutParams = layoutParams
                    decorView.addView(binding.root)
                    delay(3000)
                    binding.root.removeSelf()
                } catch (e: Throwable) {
                }
            }
        }
    }
}

/**
 * Multiplies dp by the display density and adds 0.5 before truncating, which rounds a positive
 * result to the nearest pixel. For example, 10 dp at density 1.5 gives 15.5, which becomes 15, and
 * 10 dp at density 2.625 gives 26.75, which becomes 26.
 */
fun dpToPx(context: Context, dp: Float): Int {
    val scale = context.resources.displayMetrics.density
    return (dp * scale + 0.5f).toInt()
}

/**
 * The result may be null, and every factory here compares it with ==, so null never matches a
 * branch and takes that function's default. readChannelName and readChannelSlug below repeat the
 * same two steps and return the same value.
 */
fun readChannelKey(): String? {
    TrackerState.getInstance().ensureInitialized()
    return ChannelProvider.channelValue()
}

fun readChannelName(): String? {
    TrackerState.getInstance().ensureInitialized()
    return ChannelProvider.channelValue()
}

fun readChannelLabel(): String? {
    TrackerState.getInstance().ensureInitialized()
    return ChannelProvider.channelValue()
}

fun readChannelTag(): String? {
    TrackerState.getInstance().ensureInitialized()
    return ChannelProvider.channelValue()
}

fun readChannelCode(): String? {
    TrackerState.getInstance().ensureInitialized()
    return ChannelProvider.channelValue()
}

fun readChannelHost(): String? {
    TrackerState.getInstance().ensureInitialized()
    return ChannelProvider.channelValue()
}

fun readChannelGroup(): String? {
    TrackerState.getInstance().ensureInitialized()
    return ChannelProvider.channelValue()
}

fun readChannelPath(): String? {
    TrackerState.getInstance().ensureInitialized()
    return ChannelProvider.channelValue()
}

fun readChannelSlug(): String? {
    TrackerState.getInstance().ensureInitialized()
    return ChannelProvider.channelValue()
}

fun readChannelScheme(): String? {
    TrackerState.getInstance().ensureInitialized()
    return ChannelProvider.channelValue()
}

/**
 * 展示激励提示
 *
 * @param activity
 */
fun showRewardTipNew(activity: Activity) {
    // Uses the same one-second wait, resource-based size and three-second display as the resource
    // branch of showRewardTip, but inflates the novice tip layout. Removal has its own try, so a
    // failure while removing is caught apart from failures while inflating or adding.
    GlobalScope.launch(Dispatchers.Main) {
        // 延迟一秒后展示
        delay(1000)
        val decorView = activity.window.decorView
        if (decorView is FrameLayout) {
            try {
                val binding = LayoutNoviceRewardTipNewBinding.inflate(LayoutInflater.from(activity))
                val layoutParams = FrameLayout.LayoutParams(
                    activity.resources.getDimension(R.dimen.reward_tip_width).toInt(),
                    activity.resources.getDimension(R.dimen.reward_tip_height).toInt()
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = activity.resources.getDimension(R.dimen.reward_tip_top_margin).toInt()
                }
                binding.root.layoutParams = layoutParams
                decorView.addView(binding.root)
                delay(3000)
                try {
                    binding.root.removeSelf()
                } catch (_: Throwable) {
                }
            } catch (_: Throwable) {
            }
        }
    }
}

/** A prompt that shows [message] (the tip dialog). */
fun createPromptDialog(message: String): TipDialog = TipDialog.create(msg = message)
