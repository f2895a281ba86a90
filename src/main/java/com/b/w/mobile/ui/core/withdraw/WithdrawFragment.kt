/*
 * Shows a withdraw screen with the user's balance, name and avatar, and a withdraw button that
 * needs a login. When the checks pass, that button opens a cash-out dialog, and dismissing the
 * dialog loads the ad of slot 2000. The fragment is its own ad load listener and ad event
 * listener, so loaded ads are shown in its scroll view and each reported ad event is recorded with
 * TaskHub under the current source. initData preloads ads and may load one random extra slot.
 * initView binds the views and starts collectors on the user info flow and the cash amount flow,
 * and cash amount changes animate the balance text. If the user is not logged in, a WeChat auth
 * request is sent; an AuthResult that then arrives on the flow bus loads the slot 2000 ad again
 * when the login succeeds.
 */
package com.b.w.mobile.ui.core.withdraw

import app.ads2.Ad
import app.ads2.AdEventListener
import app.error.AdError
import app.tasks.AdRecord as AdInfo
import app.ads4.TimeoutListener as AdLoadListener
import app.ads4.AdSlotManager as AdLoader
import Eff8410Efff.FormattedUpdateListener
import coil.load
import coil.transform.CircleCropTransformation
import app.util.formatPercentLong
import com.b.w.mobile.ui.core.readChannelKey
import app.text.TextJoiner as PairJoiner
import app.text.RatioUtil
import app.log.LogSink as Logger
import app.progress.Progress
import RenreLia.TimingReporter
import app.util.AppUtils as ScreenUtils
import app.json.TimeSync as SessionClock
import session.SessionInfo
import app.ad.report.StringLookup
import helper.ActivityHelper
import app.reward.hub.TaskHub
import app.text.Notifier
import app.markers.TrackingFacade
import Eddd844Ed9d.LoginCallback as RewardListener
import Eddd844Ed9d.UserSession
import app.wallet.WalletManager
import app.wechat.login.AuthResult
import app.wechat.login.WechatLoginHelper
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.BaseFragment
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.FragmentWithdrawBinding
import com.b.w.mobile.ui.core.dialog.CashOutDialog
import com.b.w.mobile.ui.core.dialog.loading.WechatLoadingDialog
import app.config.ActivityHandler
import androidx.fragment.app.FragmentActivity

import android.animation.ValueAnimator
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.proto.GetUinfo
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers

/**
 * 提红页面
 */
class WithdrawFragment : BaseFragment<FragmentWithdrawBinding>(), AdLoadListener, AdEventListener,
    RewardListener {

    companion object {
        @JvmStatic
        fun newInstance() = WithdrawFragment()
    }

    private var loadingDialog: WechatLoadingDialog? = null

    /**
     * Stays null unless the random roll in initData picks 1 or 5; only then is an extra slot
     * loaded.
     */
    private var adSlotCode: Int? = null

    /**
     * Replaced in initView from the fragment arguments and passed to TaskHub.recordAd, so it must
     * be set before any ad event is reported.
     */
    private var source: String = StringLookup.lookup("", "")

    override fun getPageName(): String {
        return StringLookup.lookup("", "")
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWithdrawBinding {
        return FragmentWithdrawBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        val adLoader = AdLoader.instance
        // The width is the screen width in pixels and the height is the ad_height dimension
        // truncated to an Int.
        adLoader.preloadAd(
            1040,
            ScreenUtils.getScreenWidth(requireActivity()),
            resources.getDimension(R.dimen.ad_height).toInt()
        )
        // Picks an extra ad slot for one random value out of five each
        when ((1..5).random()) {
            // Rolls 2, 3 and 4 leave the field null, so two of the five outcomes load an extra
            // slot; for example, a roll of 5 loads slot 1020.
            1 -> adSlotCode = 1030
            5 -> adSlotCode = 1020
        }
        if (adSlotCode != null) {
            // A mutable property is not smart-cast by the null check, so the assertion relies on
            // nothing clearing the field between the check and the call.
            AdLoader.instance.loadAd(adSlotCode!!, this, lifecycleScope)
        }
    }

    override fun initView() {
        // Slot 2000 is the slot that requestWithdraw and requestRewardPoints load later.
        AdLoader.instance.preloadAd(2000)
        /** 获取状态栏高度 **/
        val splistparams = getBinding().avatarImage.layoutParams as ConstraintLayout.LayoutParams
        // A top margin equal to the status bar height keeps the avatar below the status bar.
        splistparams.setMargins(0, ActivityHelper.getStatusBarHeight(requireContext()), 0, 0)

        // Falls back to the default when the arguments are null or lack the key.
        source = arguments?.getString(StringLookup.lookup("", "")) ?: StringLookup.lookup("", "")

        getBinding().labelText.text = Progress.avatarUrl
        getBinding().subLabelText.text = Progress.avatarUrl
        // The level is turned into a String before formatting, so the format pattern must take it
        // as a string argument.
        getBinding().countText.text = String.format(StringLookup.lookup("", ""), Progress.getLevel().toString())

        getBinding().withdrawButton.setOnClickListener {
            // Runs showCashOutDialog only for a logged-in user; otherwise a login request is sent
            // instead.
            requireLoginThen {
                showCashOutDialog()
            }
        }

        // Collects for the fragment's lifetime, and null values emitted by the flow are skipped.
        lifecycleScope.launchWhenCreated {
            UserSession.userInfoFlow.collect { userInfo ->
                userInfo?.apply {
                    updateUserInfo(userInfo)
                }
            }
        }

        getBinding().refreshButton.setOnClickListener {
            TimingReporter.startTimedEvent(StringLookup.lookup("", ""))
            // A zero cash amount only shows a notice and leaves amountText unchanged. amountText
            // is filled only here, so showCashOutDialog refuses until a refresh with a nonzero
            // amount has run.
            if (WalletManager.cashAmountFlow.value == 0) {
                Notifier.show(StringLookup.lookup("", ""))
                return@setOnClickListener
            }
            getBinding().amountText.text = Progress.balance().formatPercentLong()
        }

        getBinding().settingsButton.setOnClickListener {
            openAppSettings()
        }

        val avatarUrl = Progress.displayName
        getBinding().avatarImage.load(avatarUrl) {
            transformations(CircleCropTransformation())
            crossfade(true)
        }
        getBinding().hintText.text = createColoredHint()
        setupAgreementText()
        getBinding().ruleText.setOnClickListener {
            TimingReporter.startTimedEvent(StringLookup.lookup("", ""))
            showRuleDialog()
        }

        lifecycleScope.launchWhenCreated {
            WalletManager.cashAmountFlow.collect {

                val currentValue = getBinding().balanceText.text
                // When the text is empty, it is set at once to the amount divided by TaskHub's
                // scale, with no animation.
                if (currentValue.isEmpty()) {
                    getBinding().balanceText.text = "${it / TaskHub.getTaskManager().getScale()}"
                } else {
                    // Whatever last wrote balanceText must have left a plain number, or toFloat
                    // throws NumberFormatException.
                    val oldValue: Float = getBinding().balanceText.text.toString().toFloat()
                    val newValue: Float = RatioUtil.scaleValue(TaskHub, it.toFloat())
                    // Animates from the shown value to the scaled new value over 400 ms. On each
                    // frame, FormattedUpdateListener gets the text view and the pattern that
                    // joinPair builds.
                    val ani: ValueAnimator = ValueAnimator.ofFloat(oldValue, newValue).setDuration(400)
                    val formatCoin: String = PairJoiner.joinPair("", "", StringBuilder(), "", "", 'f')
                    ani.interpolator = AccelerateInterpolator()
                    ani.addUpdateListener(FormattedUpdateListener(getBinding().balanceText, formatCoin))
                    ani.start()
                }
            }
        }

        // Sets the starting balance text from Progress right after the collector is launched.
        getBinding().balanceText.text = Progress.balance().formatPercentLong()

        // Subscribes to AuthResult events keyed by the class name and delivers them on the main
        // dispatcher while the fragment is at least STARTED.
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
            .subscribe<AuthResult>(
                this,
                AuthResult::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false
            ) {
                val authResult: AuthResult = it as AuthResult
                // The host activity must be a BaseActivity, or this cast throws
                // ClassCastException.
                WechatLoginHelper.onAuthResult(requireActivity() as BaseActivity, authResult, object : RewardListener {
                    override fun onSuccess() {
                        TimingReporter.stopTimedEvent(StringLookup.lookup("", ""))
                        // Only a successful login does anything: it stops the timed event and
                        // loads the slot 2000 ad. Failure, cancel and denial are ignored.
                        requestRewardPoints()
                    }

                    override fun onFailure() {
                    }

                    override fun onCancel() {
                    }

                    override fun onDenied() {
                    }
                })
            }
    }

    /**
     * Logs the app channel, the session time and the session id.
     */
    private fun logSessionInfo() {
        val channelLabel = StringLookup.lookup("", "")
        val appChannel = readChannelKey()
        val timeLabel = StringLookup.lookup("", "")
        TrackingFacade.getTrackerState().getUUID()
        val sessionTime = SessionClock.currentTime()
        val sessionLabel = StringLookup.lookup("", "")
        TrackingFacade.getTrackerState().getStartTime()
        val sessionMessage = "$channelLabel$appChannel$timeLabel$sessionTime$sessionLabel${SessionInfo.getSessionId()}"
        Logger.log("${StringLookup.lookup("", "")}$sessionMessage")
    }


    /**
     * 处理高亮文本实现
     *
     * @return 返回高亮文本
     */
    private fun createColoredHint(): SpannableString {
        val context = requireContext()
        val text = StringLookup.lookup("", "")
        val highlightText = StringLookup.lookup("", "")

        // 创建一个 SpannableString 对象
        val spannableString = SpannableString(text)

        // 设置高亮文本的颜色
        val colorSpan = ForegroundColorSpan(
            ResourcesCompat.getColor(
                context.resources,
                R.color.withdraw_highlight,
                context.theme
            )
        )
        // The text must contain highlightText; otherwise indexOf returns -1 and setSpan throws for
        // the negative start.
        val startIndex = text.indexOf(highlightText)
        // SPAN_INCLUSIVE_INCLUSIVE also colors text that is inserted at either edge of the span.
        spannableString.setSpan(
            colorSpan,
            startIndex,
            startIndex + highlightText.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        return spannableString
    }

    private fun requireLoginThen(yesLogin: () -> Unit) {
        val isLoggedIn = UserSession.isLoggedIn()
        // Starts the timed event with the login state as a parameter; in the logged-out branch the
        // event is stopped right after the auth request is sent.
        TimingReporter.startTimedEvent(
            StringLookup.lookup("", ""),
            params = mapOf(StringLookup.lookup("", "") to isLoggedIn)
        )
        if (isLoggedIn) {
            yesLogin()
        } else {
            WechatLoginHelper.sendAuthRequest(requireActivity() as BaseActivity)
            TimingReporter.stopTimedEvent(StringLookup.lookup("", ""))
        }
    }

    /**
     * Passing this as the listener routes the shown ad's events to reportAdEvent.
     */
    override fun onAdLoaded(ad: Ad) {
        hideAdLoadingDialog()
        ad.show(requireActivity(), getBinding().scrollView, this)
    }

    override fun onAdError(adError: AdError) {
        Notifier.show(StringLookup.lookup("", ""))
        hideAdLoadingDialog()
    }

    override fun onAdImpression() = Unit

    override fun onAdClicked() = Unit

    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        showHintText(StringLookup.lookup("", ""))
        // Records the ad with the current source; requestId is not part of the stored record.
        TaskHub.recordAd(source, AdInfo(uuid, slotId, platformId, adId, price, adActivityTime))
    }

    /**
     * Shows a hint, then loads and shows the ad of slot 2000.
     */
    private fun requestWithdraw() {
        showHintText(StringLookup.lookup("", ""))
        // The outcome arrives through onAdLoaded, onAdError or onTimeout, each of which hides the
        // ad loading dialog.
        AdLoader.instance.loadAd(
            2000,
            this,
            lifecycleScope
        )
    }

    private fun requestRewardPoints() {
        AdLoader.instance.loadAd(
            2000,
            this,
            lifecycleScope
        )
    }

    /**
     * The fragment's own login callbacks do nothing; login results are handled by the anonymous
     * listener in initView.
     */
    override fun onSuccess() = Unit

    override fun onFailure() = Unit

    override fun onCancel() = Unit

    override fun onDenied() = Unit

    override fun onTimeout() {
        Notifier.show(StringLookup.lookup("", ""))
        hideAdLoadingDialog()
    }

    override fun onResume() {
        super.onResume()
        // Each resume rewrites the balance from Progress, which replaces any value the animation
        // left.
        getBinding().balanceText.text = Progress.balance().formatPercentLong()
    }

    /**
     * 展示对话框
     *
     * 实现流程：
     * 1. 检查是否可以提现
     * 2. 创建对话框
     * 3. 设置对话框点击事件
     * 4. 显示对话框
     */
    private fun showCashOutDialog() {
        if (getBinding().amountText.text != null) {
            // The checks run in order (amount text, balance, then level), and the first one that
            // fails shows its notice and stops.
            if (TextUtils.isEmpty(getBinding().amountText.text)) {
                Notifier.show(StringLookup.lookup("", ""))
                return
            }
            if (!Progress.hasEnoughBalance()) {
                Notifier.show(StringLookup.lookup("", ""))
                return
            } else if (Progress.getLevel() < 17) {
                Notifier.show(StringLookup.lookup("", ""))
                return
            }
            val cashOutDialog = CashOutDialog()
            // The ActivityHandler callback serves as the dismiss hook, so closing the dialog
            // triggers requestWithdraw.
            cashOutDialog.setOnDismissListener(object : ActivityHandler {
                override fun attachToActivity(activity: FragmentActivity) {
                    requestWithdraw()
                }
            })
            cashOutDialog.show(childFragmentManager, StringLookup.lookup("", ""))
        }
    }

    /**
     * Stores and shows the avatar and the nickname of the user info.
     */
    private fun updateUserInfo(userInfo: GetUinfo.GetUserInfoResp?) {
        userInfo?.apply {
            // An empty avatar or nickname leaves the stored value and the views unchanged. The
            // avatar is stored with setDisplayName and the nickname with setAvatarUrl, matching
            // the properties that initView reads back.
            if (userInfo.avatar.isNotEmpty()) {
                Progress.setDisplayName(userInfo.avatar)
                getBinding().avatarImage.load(Progress.displayName) {
                    transformations(CircleCropTransformation())
                    crossfade(true)
                }
            }
            if (userInfo.nickname.isNotEmpty()) {
                Progress.setAvatarUrl(userInfo.nickname)
                getBinding().labelText.text = Progress.avatarUrl
                getBinding().subLabelText.text = Progress.avatarUrl
            }
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
    }

    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = WechatLoadingDialog()
        }
        if (loadingDialog?.isAdded == true) {
            loadingDialog?.dismissAllowingStateLoss()
        }
        loadingDialog?.show(childFragmentManager, StringLookup.lookup("", ""))
    }

    private fun showRuleDialog() {
        val dialog = RuleExplainDialog()
        dialog.show(childFragmentManager, StringLookup.lookup("", ""))
    }

    /**
     * Starts the activity registered for an action built from the package name.
     */
    private fun openAppSettings() {
        val intent = Intent()
        // The action is the package name plus a suffix; startActivity throws
        // ActivityNotFoundException if no activity handles it.
        intent.action = requireActivity().packageName + StringLookup.lookup("", "")
        startActivity(intent)
    }

    private fun setupAgreementText() {
        val agreement = requireContext().resources.getString(R.string.withdraw_rule)
        val spannableString = SpannableString(agreement)
        val underlineSpan = UnderlineSpan()
        // Underlines the whole rule string, which also serves as the tap target for the rule
        // dialog.
        spannableString.setSpan(underlineSpan, 0, agreement.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        getBinding().ruleText.text = spannableString
    }
}
