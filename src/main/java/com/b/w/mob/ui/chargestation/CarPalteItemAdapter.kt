/*
 * Fills each row with a Location's city and code, and hides the divider only on the row whose item
 * equals the last element of the adapter's data.
 */
package com.b.w.mob.ui.chargestation

import android.view.View

import app.address.Location

import app.util.setGone
import app.util.setVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 车牌下的位置列表适配器，最后一项隐藏分隔线
 */
class CarPalteItemAdapter :
    BaseQuickAdapter<Location, BaseViewHolder>(R.layout.item_car_plate_location, null){
    override fun convert(helper: BaseViewHolder, item: Location?) {
        // Both branches set visibility, so a recycled view never keeps the previous row's divider
        // state.
        if(mData.last()==item){
            helper.getView<View>(R.id.divider).setGone()
        }else{
            helper.getView<View>(R.id.divider).setVisible()
        }
        helper.setText(R.id.location_description,item?.city)
        helper.setText(R.id.location_code,item?.code)
    }

}
