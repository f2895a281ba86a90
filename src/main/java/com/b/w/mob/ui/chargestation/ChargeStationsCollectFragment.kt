/*
 * Shows the collected charge stations in a list with spacing between rows. initView attaches the
 * lazily built adapter and a spacing decoration. onResume reloads the rows from AdSourceRegistry's
 * collectedStations each time the page resumes, so stations collected elsewhere appear when the
 * user comes back.
 */
package com.b.w.mob.ui.chargestation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import address.AdSourceRegistry
import app.ad.report.StringLookup
import com.b.w.mob.ui.chargestation.databinding.FragmentChargeStationCollectBinding
import com.b.w.mobile.ui.core.BaseFragment
import com.b.w.mobile.ui.core.SpacingItemDecoration

class ChargeStationsCollectFragment :
    BaseFragment<FragmentChargeStationCollectBinding>() {

    val viewModel by viewModels<ChargeStationViewModel>()

    override fun getPageName() = StringLookup.lookup("", "")

    /**
     * Being lazy, the adapter is not built until first use, and requireContext only succeeds once
     * the fragment has a context.
     */
    val adapter by lazy { ChargeStationsAdapter(requireContext()) }

    override fun initView() {
        binding.recyclerView.adapter = adapter
        // toInt drops the fraction of the dimension, so a size of 8.75 px becomes 8 px of spacing.
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                spacing = resources.getDimension(com.b.w.mobile.ui.core.R.dimen.list_item_spacing).toInt()
            )
        )
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentChargeStationCollectBinding {
        return FragmentChargeStationCollectBinding.inflate(
            inflater,
            parent,
            false
        )
    }

    override fun onResume() {
        super.onResume()
        adapter.setItems(AdSourceRegistry.Companion.collectedStations(), true)
    }


}
