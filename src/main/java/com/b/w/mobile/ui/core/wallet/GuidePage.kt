package com.b.w.mobile.ui.core.wallet

import android.view.LayoutInflater
import android.view.View
import com.b.w.mobile.ui.core.databinding.LayoutGuideBinding
import com.binioter.guideview.Component as PageSpec
import app.ad.report.StringLookup

class GuidePage : PageSpec {
    override val xOffset: Int = 0
    override val yOffset: Int = 10
    override fun guideType(): Int = 4
    override fun alignment(): Int = 48
    override fun createView(inflater: LayoutInflater): View {
        val binding = LayoutGuideBinding.inflate(inflater)
        binding.guideText.text = StringLookup.decode("", "")
        return binding.getRoot()
    }
}
