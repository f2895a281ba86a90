/*
 * Keeps five battery readouts in sync with the battery state held by the view model. initView
 * registers a receiver for the battery-changed broadcast and feeds the sticky intent it returns
 * straight into the view model. It then starts one collector per view model flow, and each
 * collector writes its value into a formatted string on screen. Later broadcasts reach
 * onChargeChanged and take the same path into updateBatteryState. The receiver is unregistered in
 * onDestroyView, so it is only live while this fragment's view exists.
 */
package com.b.w.mob.ui.home.battery

import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.battery.ChargeChangedListener
import app.battery.ChargeChangedReceiver
import com.b.w.mob.ui.home.R
import com.b.w.mob.ui.home.databinding.FragmentBatteryInfoBinding
import com.b.w.mobile.ui.core.BaseFragment

/**
 * Battery details hosted by [BatteryInfoActivity]: level, charging state, voltage, temperature and capacity,
 * read from the system's battery broadcast.
 */
class BatteryInfoFragment : BaseFragment<FragmentBatteryInfoBinding>(), ChargeChangedListener {

    private val viewModel: BatteryInfoViewModel by viewModels()

    /**
     * The receiver is created lazily and then kept, so the same instance passed to
     * registerReceiver is the one passed to unregisterReceiver. Android matches registrations by
     * instance.
     */
    private val batteryReceiver by lazy { ChargeChangedReceiver(this) }

    override fun getPageName(): String = "battery_info"

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBatteryInfoBinding =
        FragmentBatteryInfoBinding.inflate(inflater, container, false)

    override fun initView() {
        // ACTION_BATTERY_CHANGED is sticky, so registerReceiver returns the last battery intent,
        // or null if there is none. This lets the text fill in at once instead of waiting for the
        // next change; a null result is simply skipped.
        requireContext().registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let {
            viewModel.updateBatteryState(it)
        }
        // Each flow gets its own coroutine because collect suspends. If they were collected one
        // after another in a single coroutine, a later flow would only be read after the earlier
        // one finished.
        lifecycleScope.launchWhenStarted {
            viewModel.batteryLevel.collect { binding.levelText.text = getString(R.string.home_battery_level, it) }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.charging.collect {
                binding.chargingText.setText(if (it) R.string.home_battery_charging else R.string.home_battery_not_charging)
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.voltage.collect { binding.voltageText.text = getString(R.string.home_battery_voltage, it) }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.temperature.collect { binding.temperatureText.text = getString(R.string.home_battery_temperature, it) }
        }
        lifecycleScope.launchWhenStarted {
            // The plug type value is formatted with the capacity string and shown in capacityText.
            viewModel.plugType.collect { binding.capacityText.text = getString(R.string.home_battery_capacity, it) }
        }
    }

    /**
     * Called with each later battery intent, which goes through the same update as the sticky
     * intent read in initView.
     */
    override fun onChargeChanged(intent: Intent) {
        viewModel.updateBatteryState(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the registration in initView. If a view is destroyed without initView
        // having run for it, unregisterReceiver throws IllegalArgumentException.
        requireContext().unregisterReceiver(batteryReceiver)
    }
}
