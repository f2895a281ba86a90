/*
 * Shows a fixed-size dialog listing withdrawal levels that are read from local storage. initViews
 * wires the close button and parses a JSON string stored under a looked-up key into items. It then
 * attaches the lazily built adapter to the recycler view and hands it those items. Width and
 * height come from dimension resources.
 */
package com.b.w.mobile.ui.core.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ad.report.StringLookup
import app.storage.LocalStore
import app.wallet.JsonItemParser
import com.b.w.mobile.ui.core.BaseDialog
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.DialogAllWithdrawLevelRatioBinding
import com.b.w.mobile.ui.core.wallet.WithDrawLevelListAdapter

class AllWithDrawLevelRatioDialog : BaseDialog<DialogAllWithdrawLevelRatioBinding>() {

    /**
     * Not built until adapter is first read inside initViews, so requireActivity runs only once
     * the dialog has a host activity.
     */
    private val adapterLazy = lazy {
        WithDrawLevelListAdapter(requireActivity())
    }

    override fun getDialogTag(): String =
        StringLookup.lookup("", "")

    override fun getWidth(): Int =
        resources.getDimension(R.dimen.withdraw_dialog_width).toInt()

    override fun getHeight(): Int =
        resources.getDimension(R.dimen.level_ratio_dialog_height).toInt()

    val adapter by adapterLazy

    override fun initViews() {

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // A missing entry falls back to an empty string. If parsing yields null, both steps below
        // are skipped and the adapter stays empty.
        val list = JsonItemParser.parseItems(
            LocalStore.getInstance().getString(
                StringLookup.lookup("", ""),
                ""
            )
        )

        binding.recyclerView.setAdapter(adapter)
        // Sets the view cache to the item count, so every row view is kept rather than rebound
        // while scrolling.
        list?.items?.let {
            binding.recyclerView.setItemViewCacheSize(it.size)
        }

        list?.let {
            adapter.setItems(it.items)
        }

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogAllWithdrawLevelRatioBinding {
        return DialogAllWithdrawLevelRatioBinding.inflate(inflater, container, false)
    }

}
