/*
 * Shows each CarPlate as a row with its plate number and a nested list of its locations. Tapping
 * the header flips that plate's expanded flag and redraws the whole list. bindItem then shows or
 * hides the nested list and arrow from the flag. The expanded state lives on the CarPlate objects,
 * so it is kept across rebinds.
 */
package com.b.w.mob.ui.chargestation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import address.CarPlate

import app.util.setGone
import app.util.setVisible

import com.b.w.mob.ui.chargestation.databinding.ItemCarPlateBinding
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter

/**
 * 车牌列表适配器，点击标题展开或收起该车牌下的位置列表
 */
class CarPalteAdapter(context: Context) : BaseRecyclerViewAdapter<CarPlate?, ItemCarPlateBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemCarPlateBinding {
        return ItemCarPlateBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: ItemCarPlateBinding, data: CarPlate?) {
        viewBinding.plateName.text = data?.plateNumber
        // A new CarPalteItemAdapter is built on every bind, and a null plate or null locations
        // leaves it empty.
        val dada=CarPalteItemAdapter().apply {
            data?.locations?.let { setNewData(it) }
        }

        viewBinding.plateList.adapter = dada
        if (data?.expanded == true) {
            viewBinding.plateList.setVisible()
            viewBinding.arrow.setVisible()
        }else{
            viewBinding.plateList.setGone()
            viewBinding.arrow.setGone()
        }
        // Toggling the shared CarPlate and calling notifyDataSetChanged rebinds every row, which
        // reruns the expanded check above.
        viewBinding.header.setOnClickListener {
            if (data != null) {
                data.expanded=!data.expanded
            }
            notifyDataSetChanged()
        }
    }
}
