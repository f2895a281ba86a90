/*
 * Shows the plate list in a RecyclerView backed by the view model. initView attaches the adapter
 * first, then starts collecting the view model's plates, and only then asks the view model to load
 * them. Each non-null list that arrives replaces what the adapter shows.
 */
package com.b.w.mob.ui.chargestation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.b.w.mob.ui.chargestation.databinding.FragmentCarPlateBinding
import com.b.w.mobile.ui.core.BaseFragment

/**
 * Car plate (region code) list: one row per plate prefix; a row opens to its places.
 */
class CarPlateFragment : BaseFragment<FragmentCarPlateBinding>() {

    private val viewModel: CarPalteViewModel by viewModels()

    /**
     * This is lazy because requireContext only works once the fragment is attached, and the
     * fragment is not attached when it is constructed.
     */
    private val adapter by lazy { CarPalteAdapter(requireContext()) }

    override fun getPageName(): String = "car_plate"

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCarPlateBinding =
        FragmentCarPlateBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.recyclerView.adapter = adapter
        // launchWhenStarted suspends the collector while the lifecycle is below STARTED. Null
        // emissions are skipped, so the adapter keeps whatever list it last received.
        lifecycleScope.launchWhenStarted {
            viewModel.plates.collect {
                if (it != null) adapter.setItems(it, true)
            }
        }
        viewModel.loadPlates()
    }
}
