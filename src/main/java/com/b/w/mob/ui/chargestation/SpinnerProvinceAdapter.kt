/*
 * Shows Province items as spinner rows using provinceName. A tap on a row passes that row's item,
 * possibly null, to the base adapter's onItemClickListener, if one is set.
 */
package com.b.w.mob.ui.chargestation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.address.Province
import com.b.w.mob.ui.chargestation.databinding.ItemSpinnerBinding
import com.b.w.mob.ui.chargestation.spinner.SpinnerTextViewBaseAdapter

class SpinnerProvinceAdapter(context: Context) : SpinnerTextViewBaseAdapter<Province?, ItemSpinnerBinding>(context) {

    override fun bindItem(binding: ItemSpinnerBinding, item: Province?) = binding.run {
        // A null item leaves the row text empty rather than failing, since the safe call yields
        // null.
        nameText.text = item?.provinceName
        root.setOnClickListener {
            onItemClickListener?.onItemClick(item)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemSpinnerBinding =
        ItemSpinnerBinding.inflate(LayoutInflater.from(context),parent,false)
}
