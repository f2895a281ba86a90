// Stand-in for the GuideView overlay library (com.binioter.guideview, not served by Maven Central):
// collects the targets, look and components of a guide overlay.
package com.binioter.guideview

import android.view.View

open class GuideBuilder {

    interface OnVisibilityChangedListener {
        fun onShown()
        fun onDismiss()
    }

    internal val targets = ArrayList<View>()
    internal var alpha = 150
    internal var cornerDp = 0
    internal var paddingDp = 0
    internal var overlayTarget = false
    internal var dismissOnTouch = true
    internal var listener: OnVisibilityChangedListener? = null
    internal val components = ArrayList<Component>()

    /** One or several targets. */
    fun setTargetView(vararg views: View?): GuideBuilder {
        views.forEach { view -> view?.let { targets.add(it) } }
        return this
    }

    /** Mask alpha, 0..255. */
    fun setAlpha(alpha: Int): GuideBuilder {
        this.alpha = alpha.coerceIn(0, 255)
        return this
    }

    /** Corner radius of the highlight, dp. */
    fun setHighTargetCorner(cornerDp: Int): GuideBuilder {
        this.cornerDp = cornerDp
        return this
    }

    /** Padding around each target, dp. */
    fun setHighTargetPadding(paddingDp: Int): GuideBuilder {
        this.paddingDp = paddingDp
        return this
    }

    /** When true, a touch on a highlighted target also ends the guide. */
    fun setOverlayTarget(overlayTarget: Boolean): GuideBuilder {
        this.overlayTarget = overlayTarget
        return this
    }

    /** When false, a touch on the mask does not end the guide (a component ends it). */
    fun setAutoDismiss(dismissOnTouch: Boolean): GuideBuilder {
        this.dismissOnTouch = dismissOnTouch
        return this
    }

    fun setOnVisibilityChangedListener(listener: OnVisibilityChangedListener?): GuideBuilder {
        this.listener = listener
        return this
    }

    fun addComponent(component: Component): GuideBuilder {
        components.add(component)
        return this
    }

    fun createGuide(): Guide = Guide(this)
}
