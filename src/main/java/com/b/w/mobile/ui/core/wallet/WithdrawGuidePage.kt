package com.b.w.mobile.ui.core.wallet

import android.view.LayoutInflater
import android.view.View
import com.b.w.mobile.ui.core.databinding.LayoutWithdrawGuideBinding
import com.binioter.guideview.Component as PageSpec

class WithdrawGuidePage :PageSpec{


    override val xOffset: Int = 0
    override val yOffset: Int = 0

    override fun guideType(): Int {
        return 5
    }

    override fun alignment(): Int {
        return 32
    }

    override fun createView(
        inflater: LayoutInflater
    ): View {
        val binding: LayoutWithdrawGuideBinding = LayoutWithdrawGuideBinding.inflate(inflater)
        return binding.root
    }

}
