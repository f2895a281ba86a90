/*
 * Supplies the second wallet guide step to the guideview library. It has the same shape as the
 * first step, but inflates its own layout.
 */
package com.b.w.mobile.ui.core.wallet

import com.binioter.guideview.Component

import android.view.LayoutInflater
import android.view.View

import com.b.w.mobile.ui.core.databinding.LayoutGuideWallet2Binding

class GuideWallet2Page : Component {
    override fun getAnchor() = 4

    override fun getView(inflater: LayoutInflater): View {
        val binding = LayoutGuideWallet2Binding.inflate(inflater)
        return binding.root
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        // This step has its own anchor and a positive y offset, the same size as the first step's
        // negative one.
        return 30
    }

    override fun getFitPosition(): Int {
        return 32
    }
}
