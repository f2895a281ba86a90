/*
 * Shows a full-screen lucky-draw dialog that animates a reward grid, runs a draw through
 * LuckyDrawViewModel and then opens a success or failure dialog. The companion show() first
 * fetches the payment policy, then packs the eligible wallet config and an optional WithdrawItem
 * into the arguments, which initViews() reads back into drawData and walletItem. onDrawClick()
 * sets isBelowLimit, computes the amount passed to startDraw and hands the dialog itself over as
 * the ResultCallback. onComplete() reads that same isBelowLimit and drawData to pick the follow-up
 * dialog, so a click must come before the result. bonusAmount is filled from the WithdrawItemDB
 * flow collected in initViews(), so its value at click time depends on what that flow has emitted
 * so far.
 */
package com.b.w.mobile.ui.core.dialog.luckydraw

import app.reward.task.TaskRewardParams
import app.wallet.WalletManager
import app.wallet.WithdrawJsonUtils
import app.wallet.WalletItemData
import app.wallet.WithdrawItem
import app.wallet.toWithdrawItem
import app.wallet.fromWalletItemData
import app.wallet.toJson
import app.wallet.PolicyCallback
import app.log.LogSink
import app.text.Notifier as Diagnostics
import app.util.ToastUtils
import app.status.ResultCallback
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.SpacingItemDecoration
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import com.b.w.mobile.ui.core.databinding.DialogLuckyDrawBinding
import com.b.w.mobile.ui.core.readChannelKey
import com.b.w.mobile.ui.core.wallet.WithdrawItemDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

class LuckyDrawDialog : BaseDialog<DialogLuckyDrawBinding>(),
    ResultCallback {
    /**
     * Source of the rewards and wheelOrder flows and of startDraw; the flows are scoped to this
     * fragment.
     */
    private val viewModel: LuckyDrawViewModel by viewModels()

    /**
     * Lazy because requireContext() only works once the dialog is attached; initViews() is the
     * first to touch it.
     */
    private val adapter: LuckyDrawAdapter by lazy {
        LuckyDrawAdapter(requireContext())
    }

    /**
     * Parsed from the arguments in initViews(); stays null when show() found no eligible wallet
     * config, which sends onComplete() to the failure dialog.
     */
    private var drawData: WalletItemData? = null
    /**
     * Optional item given to show(); when present, onComplete() shows it directly instead of
     * inserting drawData into the database.
     */
    private var walletItem: WithdrawItem? = null

    /**
     * Grows by 3000 (30*100) for each stored item that is not fakeNovice and has cash 30, so two
     * such items give 6000.
     */
    private var bonusAmount = 0

    /**
     * Written in onDrawClick() and read in onComplete(), so its value reflects the state at the
     * moment of the click.
     */
    var isBelowLimit = false

    /**
     * Scales the draw button between 1 and 0.9 and back, repeating until cancelled; it starts when
     * the reveal animation ends and stops on click.
     */
    private val pulseAnimator by lazy {
        ValueAnimator.ofFloat(1f, 0.9f).also {
            it.addUpdateListener { anim ->
                binding.btnDraw.scaleX = anim.animatedValue as Float
                binding.btnDraw.scaleY = anim.animatedValue as Float
            }
            it.repeatMode = ValueAnimator.REVERSE
            it.repeatCount = ValueAnimator.INFINITE
        }
    }
    /**
     * Every branch waits 500 ms, shows the next dialog only while the fragment is resumed, then
     * dismisses this one.
     */
    override fun onComplete() {
        if(drawData!=null && isBelowLimit){
            if(walletItem==null){
                // The insert and the flag query run on the IO dispatcher, off the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    drawData?.let {
                        WithdrawItemDB.getDao().insert(it.fromWalletItemData())
                    }
                    delay(500)
                    var withdrawItem: List<WithdrawItem>? = null
                    // If additional or flag is null, withdrawItem stays null and the dialog just
                    // dismisses without a success dialog.
                    drawData?.additional?.flag?.let {
                        withdrawItem = WithdrawItemDB.getDao().getItemsByFlag(it)
                    }
                    // Returns to a lifecycle-bound block so the fragment transactions run only
                    // when the host is resumed.
                    lifecycleScope.launchWhenResumed {
                        withdrawItem?.let {
                            if(it.isNotEmpty()){
                                // readChannelKey() chooses between the two success dialog classes;
                                // both get the first item stored under the draw's flag.
                                if (readChannelKey()==""){
                                    NewLuckyDrawSuccessDialog.newInstance( it[0]).show(requireActivity().supportFragmentManager,"")
                                }else{
                                    LuckyDrawSuccessDialog.newInstance( it[0]).show(requireActivity().supportFragmentManager,"")
                                }
                            }
                        }
                        dismissAllowingStateLoss()
                    }
                }
            }else{
                lifecycleScope.launchWhenResumed {
                    delay(500)
                    if (readChannelKey()==""){
                        NewLuckyDrawSuccessDialog.newInstance(walletItem!!).show(requireActivity().supportFragmentManager,"")
                    }else{
                        LuckyDrawSuccessDialog.newInstance(walletItem!!).show(requireActivity().supportFragmentManager,"")
                    }
                    dismissAllowingStateLoss()
                }
            }

        }else{
            // Reached when drawData is null or isBelowLimit is false.
            lifecycleScope.launchWhenResumed {
                delay(500)
                LuckyDrawFailedDialog().show(requireActivity().supportFragmentManager,"")
                dismissAllowingStateLoss()
            }
        }

    }

    override fun getDialogTag(): String {
        return ""
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initViews() {
        walletItem = arguments?.getString("").toWithdrawItem()
        drawData = WithdrawJsonUtils.parseItem(arguments?.getString(""))
        binding.rvRewards.adapter  = adapter
        val offset = resources.getDimension(R.dimen.Gwwww114Gw0).toInt()
        binding.rvRewards.addItemDecoration(SpacingItemDecoration(3,offset,offset,false))
        lifecycleScope.launchWhenCreated {
            viewModel.rewards.collect {
                adapter.setItems(it, true)
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.wheelOrder.collect {
                adapter.select(it)
            }
        }
        lifecycleScope.launchWhenCreated {
            // The flow may emit many times; every emission adds to bonusAmount again.
            WithdrawItemDB.getDao().getAllItems().collect {
                it.forEach {
                    if(!it.fakeNovice){
                        if(it.cash== 30){
                            bonusAmount += (30*100)
                        }
                    }
                }
            }
        }

        binding.btnDraw.setOnClickListener {
            onDrawClick(it)
        }
        binding.btnClose.setOnClickListener {
            onCloseClick(it)
        }
        // Blink the two indicator images alternately
        lifecycleScope.launchWhenCreated {
            delay(250)
            // Runs until lifecycleScope is cancelled when the dialog's lifecycle is destroyed.
            while (true){
                if(binding.ivA.visibility==View.VISIBLE){
                    binding.ivA.visibility = View.INVISIBLE
                    binding.ivB.visibility = View.VISIBLE
                }else{
                    binding.ivA.visibility = View.VISIBLE
                    binding.ivB.visibility = View.INVISIBLE
                }
                delay(250)
            }
        }
        // Reveal: scale and alpha go from 0.3 to 1 over 300 ms with overshoot, and the pulse
        // starts only after it ends.
        ValueAnimator.ofFloat(0.3f,1f).apply {
            addUpdateListener {anim->
                binding.llReveal.scaleX = (anim.animatedValue as Float)
                binding.llReveal.scaleY = (anim.animatedValue as Float)
                binding.llReveal.alpha = (anim.animatedValue as Float)
            }
            interpolator = OvershootInterpolator()
            duration = 300L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    pulseAnimator.start()

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            start()
        }
    }


    fun onDrawClick(v: View) {
        // The button is disabled so a second tap cannot start another draw.
        v.isEnabled = false
        pulseAnimator.cancel()
        binding.btnDraw.scaleX= 1f
        binding.btnDraw.scaleY= 1f
        val wallet = WalletManager
         // Example: coin 2000 plus bonusAmount 3000 gives 5000, and a cash balance of 6000 makes
         // isBelowLimit true; a missing drawData counts as 0.
         isBelowLimit = (drawData?.coin?:0)+bonusAmount < wallet.cashAmountFlow.value.toInt()
        LogSink.logger.log("$bonusAmount${wallet.cashAmountFlow.value}$isBelowLimit")

        // A draw amount is sent only when the config allows withdrawal and isBelowLimit holds;
        // otherwise the draw is started with 0.
        val draw = (if(drawData?.additional?.canWithDraw==true&&isBelowLimit) drawData!!.coin else 0)

        // Example: draw 500 gives 500*100/10000 = 5.0, truncated to 5; values below 100 truncate
        // to 0.
        val finalData = ((draw*100/10000f).toInt())
        LogSink.logger.log("${drawData}$finalData")
        viewModel.startDraw(finalData, this)
        // After the draw starts, the wallet is switched into withdrawing and a TaskRewardParams
        // event is posted on FlowBusCore under that class's name.
        wallet.startWithdrawing()
        val rewardParams = TaskRewardParams("",0)
        ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java)
            .postEvent(TaskRewardParams::class.java.name, rewardParams, 0L)
    }

    fun onCloseClick(v: View) {
        dismissAllowingStateLoss()
    }
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogLuckyDrawBinding {
        return DialogLuckyDrawBinding.inflate(inflater,container,false)
    }

    companion object {
        /**
         * Re-entry guard: set before the asynchronous policy fetch and cleared in both callbacks,
         * so overlapping show() calls return early.
         */
        var isShowing = false
        fun show(fragmentManager : FragmentManager, fakeNoviceWalletItemData: WithdrawItem?= null) {
            LogSink.logger.log("$isShowing")
            if (isShowing)  return
            isShowing = true
            GlobalScope.launch {
                LogSink.logger.log("$isShowing")
                LogSink.logger.log("$isShowing")
                WalletManager.fetchPaymentPolicy(object: PolicyCallback {
                    override fun onSuccess() {
                        val walletManager = WalletManager
                        val walletItems = walletManager.getFirstWalletConfig()
                        // Example: canWithDraw true, remain 1, coin 2000 and cash 2500 select the
                        // config; cash 1500 or remain 0 yields null.
                        val drawData = if (walletItems != null && walletItems.additional?.canWithDraw == true
                            && walletItems.remain > 0
                            && walletManager.cashAmountFlow.value.toInt() >= walletItems.coin) {
                            walletManager.getFirstWalletConfig()
                        } else {
                            null
                        }
                        LuckyDrawDialog().apply {
                            arguments = Bundle().apply {
                                // When drawData is null, the safe call gives null and toString()
                                // stores the text "null" in the bundle.
                                putString("",drawData?.let { WithdrawJsonUtils.itemToJson(it) }.toString())
                                putString("",fakeNoviceWalletItemData?.toJson().toString())
                            }
                        }.show(fragmentManager, "")
                        // Cleared only after show() has been called, so a new request is accepted
                        // once this dialog is queued.
                        isShowing = false
                    }

                    override fun onFailed() {
                        // On failure a diagnostic message is sent and the flag is reset, so a
                        // later show() can try again.
                        Diagnostics.sendMessage("","", ToastUtils)
                        isShowing = false
                        LogSink.logger.log("$isShowing")
                    }

                })
            }
        }
    }


}
