/*
 * Supplies the one overlay component for the wallet guide: a LayoutGuideBinding view with
 * looked-up text, positioned by fixed anchor and fit codes, no x offset and a y offset of 10.
 */
package com.b.w.mobile.ui.core.wallet

import com.binioter.guideview.Component
import android.view.LayoutInflater
import android.view.View
import app.ad.report.StringLookup
import com.b.w.mobile.ui.core.databinding.LayoutGuideBinding

class GuideViewFactory : Component {
    override fun getView(inflater: LayoutInflater): View {
        val guideViewBinding = LayoutGuideBinding.inflate(inflater)

        guideViewBinding.guideText.text = StringLookup.lookup("", "")

        return guideViewBinding.root
    }

    override fun getAnchor(): Int = 4

    override fun getFitPosition(): Int = 48

    override fun getXOffset(): Int = 0

    override fun getYOffset(): Int = 10
}
