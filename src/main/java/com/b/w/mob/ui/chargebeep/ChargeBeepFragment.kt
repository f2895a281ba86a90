/*
 * initView attaches the adapter, starts two collectors on the view model's flows, registers a
 * battery receiver and requests the item list. onDestroyView unregisters that receiver and
 * releases the adapter's player. Every battery intent goes to updateCharging: the sticky one
 * returned at registration and each later one through onChargeChanged. The charging flow that
 * updateCharging feeds is what triggers playback.
 */
package com.b.w.mob.ui.chargebeep

import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.battery.ChargeChangedListener
import app.battery.ChargeChangedReceiver
import com.b.w.mob.ui.chargebeep.databinding.FragmentChargeBeepBinding
import com.b.w.mobile.ui.core.BaseFragment

/**
 * Charge beep picker: the song list of [ChargeBeepViewModel] in a [ChargeBeepAdapter] (preview, choose);
 * when the phone starts charging, the chosen sound plays.
 */
class ChargeBeepFragment : BaseFragment<FragmentChargeBeepBinding>(), ChargeChangedListener {

    val viewModel: ChargeBeepViewModel by viewModels()

    val adapter by lazy { ChargeBeepAdapter(requireContext()) }

    /**
     * Passes the fragment itself as the listener, so each received intent reaches onChargeChanged.
     */
    private val batteryReceiver by lazy { ChargeChangedReceiver(this) }

    override fun getPageName(): String = "charge_beep"

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChargeBeepBinding =
        FragmentChargeBeepBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.knowledgeItems.collect {
                if (it != null) adapter.setItems(it, true)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Starts as null, so the first value never triggers playback; only a change from false
            // to true does. For example, false then true plays once, while a first value of true
            // does not.
            var wasCharging: Boolean? = null
            viewModel.charging.collect {
                if (it && wasCharging == false) adapter.playSelected()
                wasCharging = it
            }
        }
        // ACTION_BATTERY_CHANGED is sticky, so registerReceiver returns the current battery state
        // at once. A null result skips the initial update.
        requireContext().registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let {
            viewModel.updateCharging(it)
        }
        viewModel.loadKnowledgeItems()
    }

    override fun onChargeChanged(intent: Intent) {
        viewModel.updateCharging(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireContext().unregisterReceiver(batteryReceiver)
        adapter.releasePlayer()
    }
}
