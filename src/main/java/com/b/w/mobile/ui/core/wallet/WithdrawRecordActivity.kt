/*
 * Shows a list of withdrawal records. initView wires the back button and the RecyclerView,
 * collects the view model's withdrawRecords flow into the adapter, then asks the view model to
 * load page 1. Binding, view model and adapter are all lazy, so each one is built the first time
 * it is accessed.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.b.w.mobile.ui.core.BaseActivity
import com.b.w.mobile.ui.core.databinding.ActivityWithdrawRecordBinding
import helper.ActivityHelper
import app.ad.report.StringLookup

class WithdrawRecordActivity : BaseActivity() {
    /**
     * Activity-scoped view model, created on first access and kept across configuration changes.
     */
    private val viewModelLazy: Lazy<WithdrawRecordViewModel> = viewModels()
    private val bindingLazy: Lazy<ActivityWithdrawRecordBinding> =
        lazy { ActivityWithdrawRecordBinding.inflate(layoutInflater) }
    private val adapterLazy: Lazy<WithdrawRecordAdapter> = lazy {
        WithdrawRecordAdapter(this)
    }
    val adapter: WithdrawRecordAdapter
        get() = adapterLazy.value
    private var page = 1

    override fun getPageName(): String {
        return StringLookup.decode("", "")
    }

    override val viewModel: WithdrawRecordViewModel get() {
        return viewModelLazy.value
    }

    override val binding: ActivityWithdrawRecordBinding get() {
        return bindingLazy.value
    }

    override fun initView() {
        ActivityHelper.setStatusBar(this, -1, true)

        binding.backButton.setOnClickListener { finish() }

        binding.recyclerView.adapter = adapter
        // Подписываемся на список
        lifecycleScope.launchWhenCreated {
            // Collection is cancelled when the activity leaves RESUMED and starts again on each
            // resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.withdrawRecords.collect {
                    // Null emissions are skipped, so the adapter keeps its current items.
                    it?.also { adapter.setItems(it, true) }
                }
            }
        }
        // Первая загрузка
        viewModel.loadPage(page)
    }
}
