/*
 * Runs a daily sign-in screen that tracks a cash balance toward a 10000-cent target. initView
 * wires the buttons and a day list fed by the view model's item flow. It also starts a rotating
 * name marquee and a chain of first-run dialogs that ends in the progress dialog. Every sign
 * action goes through signWithAd, which runs its completion only after a shown ad reports its
 * event; completion then opens the up dialog, whose dismissal refreshes the balance views from the
 * cent count in LocalStore.
 */
package com.b.w.mobile.ui.core.hundred

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.databinding.ActivityHundredCashBinding
import helper.ActivityHelper
import RenreLia.TimingReporter
import app.storage.LocalStore
import app.text.Notifier
import app.marquee.MarqueeAdapter
import app.ad.report.StringLookup
import app.ads2.Ad
import app.ads2.AdEventListener
import ads.RequestValidator.validateRequest
import app.ads4.AdSlotManager as AdManager
import app.ads4.TimeoutListener as AdRequestCallback
import app.config.ActivityHandler
import app.error.AdError
import app.signin.SignInManager as SignConfig
import kotlin.random.Random

class HundredCashActivity : BaseActivity() {

    /**
     * Created during construction with this activity passed in; its clickListener is assigned in
     * initView before the adapter is attached to the recycler.
     */
    private val signAdapter = SignAdapter(this)

    override val binding by lazy { ActivityHundredCashBinding.inflate(layoutInflater) }
    override val viewModel by viewModels<HundredViewModel>()

    companion object {
        // 暴露给 Java 的静态启动方法
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, HundredCashActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getPageName(): String {
        return StringLookup.decode("", "")
    }

    override fun initView() {
        ActivityHelper.setStatusBarColor(this, Color.parseColor(StringLookup.decode("", "")), false)

        // The sign button passes isSign = true, so it skips the canSignToday check in signWithAd,
        // and its completion uses the default minusCnt, calling useCard.
        binding.signButton.setOnClickListener {
            TimingReporter.reportTimedEvent(StringLookup.decode("", ""))
            signWithAd(isSign = true) {
                onSignCompleted()
            }
        }

        // Opened with needUpdate false, so closing the dialog from here does not refresh the
        // balance views.
        binding.claimButton.setOnClickListener {
            showProgressDialog()
        }

        binding.backButton.setOnClickListener {
            finish()
        }

        signAdapter.clickListener = { item ->
            TimingReporter.reportTimedEvent(StringLookup.decode("", ""))
            if (item.state == 1) {
                // Only items in state 1 react to taps, and the item is marked processing only
                // after the ad flow finishes and the day is recorded.
                onDayClicked(item.index) {
                    signAdapter.markProcessing(item)
                }
            }
        }
        binding.signRecycler.adapter = signAdapter

        // Remaining days are written only here, while the card count text is rewritten later by
        // updateBalance.
        val remaining = SignConfig.remainingDays.toString()
        binding.dayTitleText.text = getString(com.b.w.mobile.ui.core.R.string.hundred_days_left, remaining)

        val cardCount = SignConfig.cardCount
        binding.cardCountText.text = getString(com.b.w.mobile.ui.core.R.string.hundred_card_count, cardCount.toString())

        observeMarqueeNames()

        showCaptionDialog()

        startPulseAnimation()

        // The collector starts before refreshItems is called, so the refreshed list can reach the
        // adapter.
        lifecycleScope.launchWhenCreated {
            viewModel.getItemsState().collect {
                signAdapter.setItems(it, true)
            }
        }

        viewModel.refreshItems()
    }

    private fun startPulseAnimation() {
        // One 800 ms cycle shrinks the button and card text to 80% and back, then restarts for as
        // long as the animator runs.
        val animator = android.animation.ValueAnimator.ofFloat(1f, 0.8f, 1f).apply {
            duration = 800
            repeatCount = android.animation.ValueAnimator.INFINITE
            repeatMode = android.animation.ValueAnimator.RESTART
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.signButton.scaleX = value
                binding.signButton.scaleY = value
                binding.cardCountText.scaleX = value
                binding.cardCountText.scaleY = value
            }
        }
        animator.start()
    }

    private fun updateBalance() {
        // The balance is stored as a long count of cents and reads as 0 when unset.
        val cents = LocalStore.getInstance().getLong(StringLookup.decode("", ""), 0L)
        // With 2550 cents stored, the remaining amount is formatted from 10000 - 2550 = 7450.
        val remain = SignConfig.formatMoney(10000L - cents)
        val remainString = getString(com.b.w.mobile.ui.core.R.string.hundred_remaining_money, "$remain")
        val remainMoneyText = SignConfig.highlightText(this, com.b.w.mobile.ui.core.R.color.hundred_highlight, remainString, "$remain")
        binding.remainingText.text = remainMoneyText
        binding.balanceText.text = SignConfig.formatMoney(cents)

        // Integer division drops fractions, so 2550 cents sets the bar to 25.
        val progress = (cents / 100).toInt()
        binding.progressBar.progress = progress

        val cardCount = SignConfig.cardCount
        binding.cardCountText.text = getString(com.b.w.mobile.ui.core.R.string.hundred_card_count, cardCount.toString())
    }

    private fun observeMarqueeNames() {
        lifecycleScope.launchWhenCreated {
            viewModel.getLabelsState().collect {
                // A new adapter replaces the old one on each emission, and each name gets a random
                // number from 2 to 19 because the upper bound of nextInt is exclusive.
                val adapter = MarqueeAdapter<String>(this@HundredCashActivity)
                val strings = it.map { username ->
                    getString(com.b.w.mobile.ui.core.R.string.hundred_marquee_item, username, Random.nextInt(2, 20).toString())
                }
                adapter.setData(strings)
                binding.marqueeFlipper.adapter = adapter
                binding.marqueeFlipper.startFlipping()
            }
        }
    }

    /**
     * Day taps pass false, so SignConfig.useCard is called only for the sign button and the
     * progress dialog path.
     */
    private fun onSignCompleted(minusCnt: Boolean = true) {
        showUpDialog()

        if (minusCnt) {
            SignConfig.useCard()
        }
        updateBalance()
    }

    private fun onDayClicked(day: Int, changeUi: () -> Unit) {
        val today = SignConfig.signDays
        // A day already present in SignConfig.signDays only shows a toast and never reaches the ad
        // flow.
        if (today.contains(day)) {
            Notifier.showToast(StringLookup.decode("", ""))
        } else {
            signWithAd {
                SignConfig.recordDay(day)
                onSignCompleted(false)
                changeUi()
            }
        }
    }

    /**
     * @param isSign 是否是签到按钮
     * @param onFinished 广告事件上报后执行。
     */
    private fun signWithAd(isSign: Boolean = false, onFinished: () -> Unit) {
        // Expiry blocks every caller, and the daily check that follows blocks every caller except
        // the sign button.
        if (SignConfig.isExpired) {
            Notifier.showToast(StringLookup.decode("", ""))
            return
        }

        // 检查是否可以签到
        if (!SignConfig.canSignToday() && !isSign) {
            Notifier.showToast(StringLookup.decode("", ""))
            return
        }

        // The loading dialog is hidden when an ad loads, on timeout, or when the ad is clicked.
        showAdLoadingDialog()

        // 加载广告并在广告展示完成后执行签到
        AdManager.getInstance().showAd(2 * 1000, callback = object :
            AdRequestCallback {
            override fun onAdLoaded(adFlyweight: Ad) {
                hideAdLoadingDialog()
                adFlyweight.show(this@HundredCashActivity, binding.scrollView, object :
                    AdEventListener {
                    override fun onAdImpression() {
                    }

                    override fun onAdError(adError: AdError) {
                    }

                    override fun onAdClicked() {
                        hideAdLoadingDialog()
                        // Each ad click stores the current time in milliseconds under a LocalStore
                        // key.
                        LocalStore.getInstance().putLong(
                            StringLookup.decode("", ""),
                            System.currentTimeMillis()
                        )
                    }

                    override fun reportAdEvent(
                        uuid: String,
                        slotId: Int,
                        platformId: Int,
                        adId: String,
                        price: Long,
                        adActivityTime: Long,
                        requestId: String
                    ) {
                        // validateRequest is called with the ad's uuid, ad id and request id
                        // before onFinished, so the sign completion runs only from this callback.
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

                        onFinished()
                    }
                })
            }

            override fun onTimeout() {
                hideAdLoadingDialog()
            }
        })
    }

    private fun showCaptionDialog() {
        // The flag is written right after the dialog is shown, so the caption appears only while
        // the stored flag is still false.
        if (!LocalStore.getInstance().getBoolean(StringLookup.decode("", ""), false)) {
            val dialog = HundredCaptionDialog()
            dialog.isCancelable = false
            // Dismissing the caption continues the chain with showNewlyDialog, which the else
            // branch calls directly.
            dialog.dismissListener = object : ActivityHandler {
                override fun attachToActivity(activity: FragmentActivity) {
                    showNewlyDialog()
                }
            }
            dialog.show(supportFragmentManager, StringLookup.decode("", ""))
            LocalStore.getInstance().putBoolean(StringLookup.decode("", ""), true)

            // On this first-run path the sign-in is also recorded and the card count is reset.
            SignConfig.recordSignIn()
            SignConfig.resetCardCount()
        } else {
            showNewlyDialog()
        }
    }

    fun showExitDialog() {
        // When SignConfig reports cards left, leaving needs confirmation through the exit dialog;
        // otherwise the activity finishes at once.
        if (SignConfig.hasCards()) {
            val dialog = HundredExitDialog()
            dialog.onExit = {
                finish()
            }
            dialog.show(supportFragmentManager, StringLookup.decode("", ""))
        } else {
            finish()
        }
    }

    private fun showNewlyDialog() {
        // This follows the same show-once pattern as the caption dialog, and both branches end in
        // showProgressDialog(true).
        if (!LocalStore.getInstance().getBoolean(StringLookup.decode("", ""), false)) {
            val dialog = HundredNewlyDialog()
            dialog.dismissListener = object : ActivityHandler {
                override fun attachToActivity(activity: FragmentActivity) {
                    showProgressDialog(true)
                }
            }
            dialog.show(supportFragmentManager, StringLookup.decode("", ""))
            LocalStore.getInstance().putBoolean(StringLookup.decode("", ""), true)
        } else {
            showProgressDialog(true)
        }
    }

    /**
     * needUpdate is true only on the onboarding chain, where the balance is refreshed when the
     * dialog closes.
     */
    private fun showProgressDialog(needUpdate: Boolean = false) {
        val dialog = HundredProgressDialog()
        // Confirming signs without isSign, so the canSignToday check applies, and the completion
        // calls useCard.
        dialog.onConfirm = {
            signWithAd {
                onSignCompleted()
            }
        }
        dialog.dismissListener = object : ActivityHandler {
            override fun attachToActivity(activity: FragmentActivity) {
                if (needUpdate) {
                    updateBalance()
                }
            }
        }
        dialog.show(supportFragmentManager, StringLookup.decode("", ""))
    }

    /**
     * The dialog is kept so that a later call can detect whether it is still showing.
     */
    private var upDialog: HundredUpDialog? = null

    private fun showUpDialog() {
        // A second call while the dialog is visible closes it and clears the field instead of
        // showing it again.
        if (upDialog?.dialog?.isShowing == true) {
            upDialog?.dismiss()
            upDialog = null
            return
        }

        if (upDialog == null) {
            upDialog = HundredUpDialog()
        }

        // The dismiss listener is reassigned before every show so that each close refreshes the
        // balance views.
        upDialog?.apply {
            dismissListener = object :
                ActivityHandler {
                override fun attachToActivity(activity: FragmentActivity) {
                    updateBalance()
                }
            }
        }?.show(supportFragmentManager, StringLookup.decode("", ""))
    }

    /**
     * Back presses go through the exit check instead of finishing directly.
     */
    override fun onBackPressed() {
        showExitDialog()
    }
}
