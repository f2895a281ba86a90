/*
 * Shows plain strings as spinner rows. Each bind sets the row text and a click handler that passes
 * that row's string to the base adapter's onItemClickListener.
 */
package com.b.w.mob.ui.chargestation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mob.ui.chargestation.databinding.ItemSpinnerBinding
import com.b.w.mob.ui.chargestation.spinner.SpinnerTextViewBaseAdapter

class SpinnerAreaAdapter(context: Context) : SpinnerTextViewBaseAdapter<String, ItemSpinnerBinding>(context) {

    override fun bindItem(binding: ItemSpinnerBinding, item: String) = binding.run {
        nameText.text = item
        root.setOnClickListener {
            // With no listener set, the safe call makes a tap do nothing.
            onItemClickListener?.onItemClick(item)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemSpinnerBinding =
        ItemSpinnerBinding.inflate(LayoutInflater.from(context),parent,false)
}
