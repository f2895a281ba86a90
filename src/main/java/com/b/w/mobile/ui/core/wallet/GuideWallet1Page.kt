/*
 * Supplies the first wallet guide step to the guideview library: a view inflated from its own
 * layout binding, placed by a fixed anchor, fit position and offsets.
 */
package com.b.w.mobile.ui.core.wallet

import com.binioter.guideview.Component

import android.view.LayoutInflater
import android.view.View

import com.b.w.mobile.ui.core.databinding.LayoutGuideWalletBinding

class GuideWallet1Page : Component {
    override fun getAnchor() = 2

    override fun getView(inflater: LayoutInflater): View {
        val binding = LayoutGuideWalletBinding.inflate(inflater)
        return binding.root
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        // This y offset is the negative of the second step's, and the x offset and fit position
        // match it.
        return -30
    }

    override fun getFitPosition(): Int {
        return 32
    }
}
