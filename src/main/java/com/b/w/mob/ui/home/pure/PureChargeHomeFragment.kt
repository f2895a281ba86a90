/*
 * Drives a charging home screen from three view-model flows. initView seeds the view model from
 * the stored battery broadcast and registers a receiver whose callbacks reach the same view model
 * through onChargeChanged. It then starts coroutines that, while the fragment is resumed, pass
 * each flow emission to a collector object. Those collectors read binding and viewModel and call
 * back into getPowerInfo and showPowerNumber, so they depend on initView having run. The receiver
 * stays registered on the activity until onDestroy.
 */
package com.b.w.mob.ui.home.pure

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.lifecycleScope
import app.battery.ChargeChangedReceiver as BatteryReceiver
import app.battery.ChargeChangedListener
import com.b.w.mob.ui.home.R
import com.b.w.mob.ui.home.databinding.FragmentPureChargeHomeBinding
import com.b.w.mobile.ui.core.BaseFragment
import com.b.w.mobile.ui.core.SpacingItemDecoration
import com.b.w.mobile.ui.core.bus.ApplicationScopeViewModelProvider
import com.b.w.mobile.ui.core.bus.FlowBusCore
import app.config.FunctionName
import app.function.FunctionItemSource as FunctionItems
import helper.ActivityHelper
import app.ad.report.StringLookup as LookupStrings
import kotlin.LazyThreadSafetyMode

class PureChargeHomeFragment : BaseFragment<FragmentPureChargeHomeBinding>(), ChargeChangedListener {

    /**
     * The view model's owner is this fragment itself, because ownerDelegate yields this, so its
     * store and default factory are used.
     */
    val viewModel by createViewModelLazy(
        PureChargeHomeFragmentViewModel::class,
        { ownerDelegate.value.viewModelStore },
        factoryProducer = {
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    val functionAdapter: PureChargeHomeFunctionAdapter by lazy {
        PureChargeHomeFunctionAdapter(requireContext())
    }
    private val ownerDelegate = lazy(LazyThreadSafetyMode.NONE) { this }
    val batteryReceiver by lazy {
        BatteryReceiver(this)
    }
    val batteryManager by lazy {
        requireContext().getSystemService(LookupStrings.decode("", "")) as BatteryManager
    }

    override fun initView() {
        (binding.topBar.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0,
            (ActivityHelper.getStatusBarHeight(requireContext()) + resources.getDimension(com.b.w.mobile.ui.core.R.dimen.top_bar_margin)).toInt(),
            0,
            0
        )
        // Registering a null receiver only returns the current sticky broadcast, so the screen
        // starts from real values; the !! throws if none is stored.
        viewModel.onBatteryChanged(
            requireContext().registerReceiver(
                null,
                IntentFilter(LookupStrings.decode("", ""))
            )!!
        )
        // Later broadcasts arrive through onChargeChanged; onDestroy undoes this registration on
        // the activity.
        requireActivity().registerReceiver(batteryReceiver, batteryReceiver.createFilter())
        // Each collection suspends whenever the fragment drops below resumed and continues on
        // return.
        lifecycleScope.launchWhenResumed {
            viewModel.isCharging.collect(ChargingStateCollector(this@PureChargeHomeFragment))
        }
        lifecycleScope.launchWhenResumed {
            viewModel.batteryLevel.collect(PowerLevelCollector(this@PureChargeHomeFragment))
        }

        lifecycleScope.launchWhenResumed {
            viewModel.statusText.collect(TextCollector(this@PureChargeHomeFragment))
        }
        // Progress values set by the collectors are measured against a maximum of 100.
        binding.chargeView.max = 100F
        binding.chargeView.animating = true
        binding.functionList.adapter = functionAdapter
        binding.functionList.addItemDecoration(
            SpacingItemDecoration(
                ySpacing = resources.getDimension(com.b.w.mobile.ui.core.R.dimen.item_spacing).toInt()
            )
        )

        functionAdapter.setItems(FunctionItems.getFunctionItems())

        // Posts a FunctionName event on the application-scoped flow bus, keyed by that class's
        // full name, with 0 as the final argument.
        binding.actionButton.setOnClickListener {
            ApplicationScopeViewModelProvider.getViewModel(FlowBusCore::class.java).post(
                FunctionName::class.java.name,
                FunctionName(LookupStrings.decode("", "")),
                0
            )
        }
    }

    override fun onChargeChanged(intent: Intent) {
        viewModel.onBatteryChanged(intent)
    }

    override fun getPageName(): String {
        return LookupStrings.decode("", "")
    }

    fun getPowerInfo(): String {
        // 电量计数 / 当前电流 ≈ 剩余小时数
        val powerPer =
            batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
                .toFloat() / Math.abs(batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW))
        // The integer part is capped at a random bound from 60 to 80, so 95.3 shows a number
        // between 60 and 80 while 12.3 shows 12.
        val power = powerPer.toInt().coerceAtMost((60..80).random())
        var time = 0
        try {
            // time is the one character after the first looked-up marker in the float's text,
            // times 6, so a 5 gives 30; any exception leaves it at 0.
            time = ((powerPer.toString().let {
                it.substring(it.indexOf(LookupStrings.decode("", "")) + 1)
            }.substring(0, 1)).toInt()) * 6
        } catch (e: Exception) {
        }

        // power and time are joined with two looked-up strings placed after each.
        return "$power${LookupStrings.decode("", "")}$time${LookupStrings.decode("", "")}"
    }

    /**
     * Formats the level with power_number and enlarges the first occurrence of its digits 1.6
     * times, so 85 gets a span over those two characters.
     */
    fun showPowerNumber(powerNumber: Int) {
        val spannable = SpannableString(
            getString(
                R.string.power_number,
                powerNumber
            )
        )

        val span =
            RelativeSizeSpan(1.6f) // 表示你要放大和缩小的尺寸大小

        //powerNumber是关键字
        spannable.setSpan(
            span,
            spannable.indexOf(powerNumber.toString()),
            spannable.indexOf(powerNumber.toString()) + powerNumber.toString().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.powerText.text = spannable
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPureChargeHomeBinding {
        return FragmentPureChargeHomeBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().unregisterReceiver(batteryReceiver)
    }

    /**
     * The transparent status bar is applied again on every resume.
     */
    override fun onResume() {
        super.onResume()
        ActivityHelper.setStatusBarTransparent(requireActivity(), true)
    }
}
