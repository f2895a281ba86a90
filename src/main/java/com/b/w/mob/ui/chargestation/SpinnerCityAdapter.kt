/*
 * Shows City items as spinner rows using cityName. A tap on a row passes its item, which may be
 * null, to the base adapter's onItemClickListener.
 */
package com.b.w.mob.ui.chargestation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.address.City
import com.b.w.mob.ui.chargestation.databinding.ItemSpinnerBinding
import com.b.w.mob.ui.chargestation.spinner.SpinnerTextViewBaseAdapter

class SpinnerCityAdapter(context: Context) : SpinnerTextViewBaseAdapter<City?, ItemSpinnerBinding>(context) {

    override fun bindItem(binding: ItemSpinnerBinding, item: City?) = binding.run {
        // A null item, or a null cityName, gives null text, which the TextView shows as empty.
        nameText.text = item?.cityName
        root.setOnClickListener {
            onItemClickListener?.onItemClick(item)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemSpinnerBinding =
        ItemSpinnerBinding.inflate(LayoutInflater.from(context),parent,false)
}
