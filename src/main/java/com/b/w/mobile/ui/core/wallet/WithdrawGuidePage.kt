/*
 * Describes the withdraw guide overlay component with zero offsets, fixed anchor and fit values,
 * and a view inflated from the withdraw guide layout with no further setup.
 */
package com.b.w.mobile.ui.core.wallet

import android.view.LayoutInflater
import android.view.View
import com.b.w.mobile.ui.core.databinding.LayoutWithdrawGuideBinding
import com.binioter.guideview.Component

class WithdrawGuidePage :Component{


    override fun getXOffset(): Int = 0
    override fun getYOffset(): Int = 0

    override fun getAnchor(): Int {
        return 5
    }

    override fun getFitPosition(): Int {
        return 32
    }

    override fun getView(
        inflater: LayoutInflater
    ): View {
        // Each call inflates a fresh binding and returns its root, so views are never reused.
        val binding: LayoutWithdrawGuideBinding = LayoutWithdrawGuideBinding.inflate(inflater)
        return binding.root
    }

}
