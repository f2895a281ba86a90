/*
 * Shows a full-screen wallet dialog that can't be cancelled. It lists withdraw tiers from a local
 * database and shows the cash balance and ad-count progress toward 5, keeping both in sync with
 * UserData flows. Tapping withdraw picks one of several paths from the selected item, the balance
 * and the ad count: a direct withdrawal, a reward ad, a lucky draw or an ad-progress dialog. A
 * direct withdrawal runs as a chain: wait dialog, then ad load (AdLoadListenerImpl), then ad
 * events (AdEventListenerImpl), then WalletManager.requestWithdraw, then the result
 * (WithdrawResultListenerImpl). Each step reads the adapter's items and selectedPosition again
 * rather than carrying the item along.
 */
package com.b.w.mobile.ui.core.wallet

import app.reward.hub.TaskHub

import app.json.TimeSync

import app.util.startOfDay

import app.ads4.AdSlotManager as AdManager
import RenreLia.TimingReporter as Analytics
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.BounceInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.config.ActivityHandler as DialogCallback
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.createWithdrawAdProgressDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.SpacingItemDecoration
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.FragmentWalletBinding
import com.b.w.mobile.ui.core.dialog.luckydraw.LuckyDrawDialog
import com.b.w.mobile.ui.core.web.WebActivity
import app.config.ConfigManager as AppConfig
import app.wallet.EmptyMarker as WithdrawRecordEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.wechat.login.AuthResult as LoginEvent
import app.wechat.login.WechatLoginHelper as LoginHelper
import app.wallet.WithdrawCallback as OnWithdrawItemListener
import app.wallet.WalletManager as UserData
import app.wallet.FlagWrapper as WalletClosedEvent
import app.wallet.WithdrawItem as WithdrawItemData
import app.wallet.WithdrawJsonUtils as WithdrawTaskFormatter
import ad.banner.DialogShow as DialogQueue
import Eddd844Ed9d.UserSession as AccountManager
import Eddd844Ed9d.LoginCallback as RewardAdListener
import helper.ActivityHelper as StatusBarHelper
import app.ad.report.StringLookup as StringDecoder
import RenreLia.TimingReporter as EventTracker
import app.util.ViewUtils
import app.util.roundFloat
import app.error.AdError
import app.ads4.TimeoutListener as AdLoadListener
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import com.b.w.mobile.ui.core.createWithdrawSuccessDialog
import ad.banner.DialogShow.showDialog
import E8bbbbbE773.RewardBus.postToBus
import app.text.Notifier
import app.reward.task.TaskRewardParams
import app.ad.report.StringLookup
import app.util.ToastUtils
import app.wallet.EmptyMarker
import app.wallet.WalletManager
import app.wallet.WithdrawErrorCode
import app.wallet.WithdrawResultListener
import app.wallet.WithdrawItem

/**
 * Serves as the adapter's item listener through onWithdraw and is passed to
 * LoginHelper.onAuthResult as the callback whose onSuccess, onFailure and onCancel end the login
 * step.
 */
class WalletFragment : BaseDialog<FragmentWalletBinding>(), OnWithdrawItemListener, RewardAdListener {

    val viewModel: WalletV2ViewModel by viewModels()

    /**
     * Lazy, so requireContext is only called on first use, after attachment; passing this routes
     * item selection back into onWithdraw.
     */
    val adapter by lazy { WalletV2ListAdapter(requireContext(), this) }

    /**
     * Reads the flag that newInstance stores under the same decoded key, and falls back to false
     * when the fragment has no arguments.
     */
    private val isNovice by lazy { arguments?.getBoolean(StringDecoder.decode("", "")) ?: false }

    /**
     * Pulses the daily reward icon from 1 to 1.1 and back over 1300 ms, forever; the update
     * listener touches binding, so it is only started in initViews and is ended as soon as the
     * reward counts as claimed.
     */
    val bounceAnimator = ValueAnimator.ofFloat(1f, 1.1f, 1f).apply {
        duration = 1300
        interpolator = BounceInterpolator()
        addUpdateListener {
            binding.ivDailyReward.scaleX = it.animatedValue as Float
            binding.ivDailyReward.scaleY = it.animatedValue as Float
        }
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
    }

    companion object {
        /**
         * The flag goes into the arguments bundle so it survives fragment recreation, unlike a
         * constructor parameter.
         */
        fun newInstance(isNovice: Boolean = false): WalletFragment {
            val fragment = WalletFragment()
            val args = Bundle()
            args.putBoolean(StringDecoder.decode("", ""), isNovice)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentWalletBinding.inflate(inflater, container, false)

    fun initData() {}

    override fun getDialogTag(): String = StringDecoder.decode("", "")

    override fun getDimAmount(): Float = 0f

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initViews() {
        // Uses the normal application window type so the dialog sits inside the activity's window
        // stack.
        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)

        isCanceledOnTouchOutside = false // 点击外部不可取消
        isCancelable = false // 返回键不可取消

        binding.tvRule.setOnClickListener {
            WebActivity.start(requireContext(), StringDecoder.decode("", ""))
        }

        binding.ivClose.setOnClickListener {
            // The daily reward counts as claimed when TaskHub.getZeroTime equals the end of today;
            // e.g. if today starts at T, the stored value must be exactly T + 86,400,000, and only
            // then does close dismiss at once.
            if (TaskHub.getZeroTime() == TimeSync.getElapsedMillis().startOfDay() + 24 * 60 * 60 * 1000) {
                dismissAllowingStateLoss()
            } else {
                // Otherwise a Reward5RpDialog is shown first, and this wallet is dismissed only
                // from that dialog's dismissListener, so both close together.
                Reward5RpDialog().apply {
                    val bundle = Bundle()
                    bundle.putBoolean(StringDecoder.decode("", ""), true)
                    arguments = bundle

                    dismissListener = object : DialogCallback {
                        override fun attachToActivity(activity: FragmentActivity) {
                            this@WalletFragment.dismissAllowingStateLoss()
                        }
                    }
                }.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            }
        }

        // Login results from the app-wide bus are handled from CREATED onward and handed to
        // LoginHelper with this fragment as callback, which closes the loop started by
        // sendAuthRequest in requestWithdraw.
        val provider = ApplicationScopeViewModelProvider
        provider.getApplicationScopeViewModel(FlowBusCore::class.java).observeEvent(
            this,
            LoginEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: LoginEvent ->
            LoginHelper.onAuthResult(requireActivity() as BaseActivity, event, this@WalletFragment)
        }

        lifecycleScope.launchWhenCreated {
            UserData.cashAmountFlow.collect {
                // Raw cash is divided by the scale for display; e.g. 12345 with a scale of 1000
                // shows 12.345.
                val balanceRp = it.toFloat() / TaskHub.getScale()
                binding.tvBalance.text = balanceRp.toString()

                val count = UserData.getAdCount()
                // Integer math maps the ad count onto a percentage of 5 views: 1 gives 20, 3 gives
                // 60, 5 gives 100.
                binding.pbWithdrawCount.progress = count * 100 / 5
                binding.tvProgress.text = getString(R.string.withdraw_progress, count, 5)
                binding.tvTip.text = getString(R.string.withdraw_count_tip, 5)
            }
        }

        // Fills the same views at once from the flow's current value so they are not empty before
        // the collector above first runs.
        val balanceView = binding.tvBalance
        val coins = UserData.cashAmountFlow.value.toFloat()
        balanceView.text = (coins / TaskHub.getScale()).toString()
        val count = UserData.getAdCount()
        binding.pbWithdrawCount.progress = count * 100 / 5
        binding.tvProgress.text = getString(R.string.withdraw_progress, count, 5)
        binding.tvTip.text = getString(R.string.withdraw_count_tip, 5)

        // Each database emission replaces the adapter's items and redraws the whole list.
        lifecycleScope.launchWhenCreated {
            WithdrawItemDB.getDao().observeAll().collect {
                adapter.setItems(it, true)
                adapter.notifyDataSetChanged()
            }
        }

        binding.rvWithdrawItems.adapter = adapter
        // The spacing dimension is truncated to whole pixels before being passed to the
        // decoration.
        val space = resources.getDimension(R.dimen.withdraw_item_spacing).toInt()
        binding.rvWithdrawItems.addItemDecoration(SpacingItemDecoration(3, space, space, false))

        binding.ivDailyReward.setOnClickListener {
            callActivityClose()
            // On reward the icon switches to the claimed state, matching what the day check below
            // shows on the next open.
            AdManager.getInstance().showRewardAd(2000, onReward = {
                binding.ivDailyReward.setImageResource(R.drawable.ic_daily_reward_claimed)
                binding.ivDailyReward.isEnabled = false
                bounceAnimator.end()
            }, scope = lifecycleScope)
        }

        // Pulses the withdraw button between 1 and 0.9 every 350 ms, reversing each cycle.
        ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener {
                binding.ivWithdraw.scaleX = it.animatedValue as Float
                binding.ivWithdraw.scaleY = it.animatedValue as Float
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
            start()
        }

        // Shrinks the glow to nothing and grows it back every 350 ms.
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                binding.ivGlow.scaleX = it.animatedValue as Float
                binding.ivGlow.scaleY = it.animatedValue as Float
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
            start()
        }

        // Moves the finger by the same value on both axes, so it travels diagonally toward an
        // offset of 50 and back.
        ValueAnimator.ofFloat(50f).apply {
            addUpdateListener {
                binding.ivFinger.translationX = it.animatedValue as Float
                binding.ivFinger.translationY = it.animatedValue as Float
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
            start()
        }

        // Sets the daily reward's starting state with the same end-of-today test as the close
        // button: claimed shows the claimed image and disables taps, otherwise the bounce starts.
        if (TaskHub.getZeroTime() == TimeSync.getElapsedMillis().startOfDay() + 24 * 60 * 60 * 1000) {
            binding.ivDailyReward.setImageResource(R.drawable.ic_daily_reward_claimed)
            binding.ivDailyReward.isEnabled = false
            bounceAnimator.end()
        } else {
            binding.ivDailyReward.setImageResource(R.drawable.ic_daily_reward)
            binding.ivDailyReward.isEnabled = true
            bounceAnimator.start()
        }

        binding.ivVideoReward.setOnClickListener {
            callActivityClose()
            // After a reward the list is redrawn so tiers can reflect the new balance or count.
            AdManager.getInstance().showRewardAd(2000, onReward = {
                adapter.notifyDataSetChanged()
            }, scope = lifecycleScope)
        }

        binding.ivWithdraw.setOnClickListener {
            val list = adapter.items
            val position = adapter.selectedPosition

            // Guards against a selection past the list's end; e.g. an empty list with
            // selectedPosition 0 does nothing.
            if (position >= list.size) {
                return@setOnClickListener
            }

            val currentItem = list[position]

            // For regular tiers, withdrawal needs a balance of at least the tier's cash and a
            // non-null flag, the same rule onWithdraw uses to enable the button; otherwise a
            // reward ad is offered.
            if (!currentItem.isNovice && !currentItem.isFakeNovice) {
                if (UserData.cashAmountFlow.value >= currentItem.cash && currentItem.flag != null) {
                    requestWithdraw()
                } else {
                    callActivityClose()
                    AdManager.getInstance().showRewardAd(2000, onReward = {
                        adapter.notifyDataSetChanged()
                    }, scope = lifecycleScope)
                }
            } else {
                // Novice and fake-novice tiers need 5 ad views first.
                if (UserData.getAdCount() >= 5) {
                    val task = UserData.getFirstWalletConfig()
                    // the watched videos must reach the task's requirement before the task counts
                    val hasEnoughNum = task != null && UserData.cashAmountFlow.value >= task.coin
                    // Withdrawal goes ahead only if all three hold: balance ≥ config coin, remain
                    // > 0 and canWithDraw true; e.g. remain 0 falls through to the lucky draw.
                    if (hasEnoughNum) {
                        if ((UserData.getFirstWalletConfig()?.remain ?: 0) > 0) {
                            if (UserData.getFirstWalletConfig()?.additional?.canWithDraw == true) {
                                requestWithdraw()
                                return@setOnClickListener
                            }
                        }
                    }
                    // Every novice path that has 5 views but doesn't withdraw ends here with the
                    // selected item.
                    LuckyDrawDialog.show(childFragmentManager, adapter.items[adapter.selectedPosition])
                } else {
                    // With fewer than 5 views, an ad-progress dialog gets the first wallet config
                    // as JSON; with no config it gets the text "null", because toString runs on
                    // the nullable result.
                    val dialog = createWithdrawAdProgressDialog()
                    val bundle = Bundle()
                    val key = StringDecoder.decode("", "")
                    val task = UserData.getFirstWalletConfig()
                    bundle.putString(key, (if (task != null) WithdrawTaskFormatter.itemToJson(task) else null).toString())
                    dialog.arguments = bundle
                    // The list is redrawn when that dialog closes so progress changes show up.
                    dialog.setOnDismissListener(object : DialogCallback {
                        override fun attachToActivity(activity: FragmentActivity) {
                        adapter.notifyDataSetChanged()
                    } })
                    val manager = childFragmentManager
                    DialogQueue.show("", "", manager, "", "", dialog, manager)
                }
            }
        }

        // Each withdraw-record event from STARTED onward launches a new collection of the item
        // table in lifecycleScope, which lasts until that scope is cancelled.
        provider.getApplicationScopeViewModel(FlowBusCore::class.java).observeEvent(
            this,
            WithdrawRecordEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: WithdrawRecordEvent ->
            lifecycleScope.launch {
                WithdrawItemDB.getDao().observeAll().collect {
                    adapter.setItems(it, true)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Tells listeners on the app-wide bus that the wallet has closed, with no delay.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val event = WalletClosedEvent("")
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java)
            .postEvent(WalletClosedEvent::class.java.name, event, 0L)
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume, since another screen may have changed the status bar style.
        StatusBarHelper.setLightStatusBar(requireActivity(), true)
    }

    /**
     * Login success only hides the activity-level loading; the user taps withdraw again to
     * continue.
     */
    override fun onSuccess() {
        callActivityHide()
    }

    /**
     * Failure also hides loading and records a tracking event.
     */
    override fun onFailure() {
        callActivityHide()
        EventTracker.track(StringDecoder.decode("", ""))
    }

    override fun onCancel() {}

    /**
     * Called by the adapter when an item is chosen; the button image and hint follow the same
     * balance-and-flag rule as the withdraw click, then the list redraws to show the selection.
     */
    override fun onWithdraw(withdrawItemData: WithdrawItemData) {
        if (UserData.cashAmountFlow.value >= withdrawItemData.cash && withdrawItemData.flag != null) {
            ViewUtils.visible(binding.ivWithdrawHint)
            binding.ivWithdraw.setImageResource(R.drawable.bg_withdraw_enabled)
        } else {
            binding.ivWithdraw.setImageResource(R.drawable.bg_withdraw_disabled)
            ViewUtils.gone(binding.ivWithdrawHint)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Starts a withdrawal for the selected tier, or a login when no account is signed in.
     */
    fun requestWithdraw() {
        Analytics.logEvent(StringDecoder.decode("", ""))
        // When logged in, a wait dialog is shown, and its dismiss listener loads the ad whose
        // reward triggers the actual withdrawal.
        if (AccountManager.isLoggedIn()) {
            showHintText(StringDecoder.decode("", ""))
            val waitCallback = object : DialogCallback {
                override fun attachToActivity(activity: FragmentActivity) {
                    Analytics.reportClick(StringDecoder.decode("", ""))
                    // the reward video, then the withdrawal of the selected tier (AdLoadListenerImpl)
                    AdManager.getInstance().loadAd(2000, AdLoadListenerImpl(), lifecycleScope)
                }
            }
            val dialog = WithdrawWaitDialog()
            dialog.dismissListener = waitCallback
            dialog.show(childFragmentManager, StringDecoder.decode("", ""))
            // The reward ad is preloaded while the wait dialog is up, before loadAd runs from its
            // dismiss listener.
            AdManager.getInstance().preloadRewardAd(2000)
        } else {
            // Without a session, an auth request is sent, and its result comes back through the
            // login event observer registered in initViews.
            Analytics.logEvent(StringDecoder.decode("", ""))
            LoginHelper.sendAuthRequest(requireActivity() as BaseActivity)
        }
    }

    // ---- moved from WalletFragment.kt ----

    inner class AdLoadListenerImpl : AdLoadListener {
        /**
         * Shows the loaded ad inside adContainer, with event handling passed to
         * AdEventListenerImpl.
         */
        override fun onAdLoaded(adFlyweight: Ad) {
            Analytics.reportAdLoaded(StringLookup.lookup("", ""))

            adFlyweight.show(requireActivity(), binding.adContainer, AdEventListenerImpl())
        }

        /**
         * On timeout the loading indicator is removed and a toast is shown, so the chain stops
         * here.
         */
        override fun onTimeout() {
            Analytics.reportAdLoaded(StringLookup.lookup("", ""))

            dismissLoading()

            Notifier.showToast("", "", ToastUtils)
        }
    }

    /**
     * Handles ad events; reportAdEvent is where the withdrawal actually gets requested.
     */
    inner class AdEventListenerImpl : AdEventListener {
        override fun onAdImpression() {

        }

        /**
         * Ad errors end the chain the same way as a load timeout.
         */
        override fun onAdError(adError: AdError) {
            dismissLoading()

            Notifier.showToast("", "", ToastUtils)
        }

        override fun onAdClicked() {

        }

        /**
         * Called with the ad's report data; the request is validated and the reward reported
         * before withdrawing.
         */
        override fun reportAdEvent(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            validateRequest(
                "",
                "",
                uuid,
                "",
                "",
                adId,
                "",
                "",
                requestId
            )

            Analytics.reportAdReward(StringLookup.lookup("", ""))

            // withdraw the selected item once the ad has finished
            if (adapter.selectedPosition < adapter.items.size) {
                // The selection is read again here because the list may have changed since the
                // withdraw tap.
                WalletManager.requestWithdraw(
                    adapter.items[adapter.selectedPosition],
                    WithdrawResultListenerImpl()
                )
            } else {
                // If the selection is now out of range, the action is recorded, loading is removed
                // and a toast is shown instead.
                Analytics.reportAction(StringLookup.lookup("", ""))

                dismissLoading()

                Notifier.showToast("", "", ToastUtils)
            }
        }
    }

    /**
     * Receives the result of WalletManager.requestWithdraw for the item chosen in reportAdEvent.
     */
    inner class WithdrawResultListenerImpl : WithdrawResultListener {
        override fun onWithdrawResult(
            withdrawErrorCode: WithdrawErrorCode,
            withdrawItemData: WithdrawItem
        ) {
            Analytics.reportAction(StringLookup.lookup("", ""))

            if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                dismissLoading()
                // The activity may be gone by the time the result arrives; the success dialog is
                // skipped then.
                val fragmentActivity = activity
                if (fragmentActivity != null) {
                    val dialog = createWithdrawSuccessDialog(
                        (withdrawItemData.cash / TaskHub.getScale()).roundFloat(1).toString()
                    )
                    val manager = fragmentActivity.supportFragmentManager
                    showDialog("", "", manager, "", "", dialog, manager)
                }
                // After a novice withdrawal, the ad count goes back to 0, so progress restarts at
                // 0 of 5; a task-reward event and a marker event are then posted on the bus.
                if (adapter.items[adapter.selectedPosition].isNovice) {
                    WalletManager.resetAdCount()
                    val rewardParams = TaskRewardParams("", 0)
                    val provider = ApplicationScopeViewModelProvider
                    val core = provider.getViewModel(FlowBusCore::class.java)
                    val name = TaskRewardParams::class.java.name
                    core.postEvent(name, rewardParams, 0L)
                    val marker = EmptyMarker()
                    val markerCore = provider.getViewModel(FlowBusCore::class.java)
                    val markerName = EmptyMarker::class.java.name
                    postToBus("", "", markerName, markerCore, markerName, marker, 0L)
                }
            } else {
                // Any non-success code records the action, removes loading and shows a toast.
                Analytics.reportAction(StringLookup.lookup("", ""))
                dismissLoading()

                Notifier.showToast("", "", ToastUtils)
            }
        }
    }
}
