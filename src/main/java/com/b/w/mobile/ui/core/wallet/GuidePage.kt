/*
 * Describes one guide overlay component with fixed offset, anchor and fit values for placement,
 * and a view inflated from the guide layout whose text comes from a string lookup.
 */
package com.b.w.mobile.ui.core.wallet

import android.view.LayoutInflater
import android.view.View
import com.b.w.mobile.ui.core.databinding.LayoutGuideBinding
import com.binioter.guideview.Component
import app.ad.report.StringLookup

class GuidePage : Component {
    override fun getXOffset(): Int = 0
    /**
     * Only the vertical offset is non-zero, shifting the view by 10 from its computed spot.
     */
    override fun getYOffset(): Int = 10
    override fun getAnchor(): Int = 4
    override fun getFitPosition(): Int = 48
    override fun getView(inflater: LayoutInflater): View {
        // A new binding is inflated on every call, so each call returns a fresh view.
        val binding = LayoutGuideBinding.inflate(inflater)
        binding.guideText.text = StringLookup.decode("", "")
        return binding.getRoot()
    }
}
