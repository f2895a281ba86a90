/*
 * Shows a list of articles in a RecyclerView. initView attaches the adapter and item spacing,
 * starts collecting the view model's items flow, and then asks the view model to load. Each
 * non-null list it receives replaces the adapter's contents.
 */
package com.b.w.mob.ui.chargestation

import helper.ActivityHelper
import app.ad.report.StringLookup
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.b.w.mob.ui.chargestation.databinding.FragmentCarKnowledge2Binding
import com.b.w.mobile.ui.core.BaseFragment
import com.b.w.mobile.ui.core.SpacingItemDecoration

class CarKnowledgeFragment2 : BaseFragment<FragmentCarKnowledge2Binding>() {
    private val viewModel: CarKnowledgeViewModel by viewModels()
    /**
     * Lazy, because requireContext works only after the fragment is attached; it is first used in
     * initView.
     */
    private val adapter: CarKnowledgeAdapter by lazy {
        CarKnowledgeAdapter(requireContext())
    }
    override fun getPageName(): String = StringLookup.decode("","")
    override fun initView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(spacing = resources.getDimension(R.dimen.knowledge_item_spacing).toInt())
        )
        lifecycleScope.launchWhenResumed {
            viewModel.items.collect {
                // Null is the flow's starting value, before loadItems has published a list.
                if (it == null) return@collect
                adapter.setItems(it, true)
            }
        }
        // Runs after the collector is launched, but a StateFlow keeps its latest value, so the
        // list still arrives once collection starts.
        viewModel.loadItems()
    }


    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentCarKnowledge2Binding {
        return FragmentCarKnowledge2Binding.inflate(inflater, parent, false)
    }

    override fun onResume() {
        super.onResume()
        ActivityHelper.setStatusBarColor(requireActivity(),
            Color.parseColor(StringLookup.decode("","")))
    }
}
