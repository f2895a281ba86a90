// Stand-in for the GuideView overlay library (com.binioter.guideview, not served by Maven Central):
// collects the targets, look and components of a guide overlay. The obfuscated member names are the
// ones the app's code calls.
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

    fun setTargetView(view: View?): GuideBuilder {
        view?.let { targets.add(it) }
        return this
    }

    /** Several targets at once. */
    fun Al862lll0lA(vararg views: View?): GuideBuilder {
        views.forEach { setTargetView(it) }
        return this
    }

    /** Mask alpha, 0..255. */
    fun A8nnnAnn309(alpha: Int): GuideBuilder {
        this.alpha = alpha.coerceIn(0, 255)
        return this
    }

    /** Corner radius of the highlight, dp. */
    fun AAm7290mmmm(cornerDp: Int): GuideBuilder {
        this.cornerDp = cornerDp
        return this
    }

    /** Padding around each target, dp. */
    fun AAs9ssss181(paddingDp: Int): GuideBuilder {
        this.paddingDp = paddingDp
        return this
    }

    /** When true, a touch on a highlighted target also ends the guide. */
    fun Ajj1A603jjj(overlayTarget: Boolean): GuideBuilder {
        this.overlayTarget = overlayTarget
        return this
    }

    /** When false, a touch on the mask does not end the guide (a component ends it). */
    fun Aj275j8Ajjj(dismissOnTouch: Boolean): GuideBuilder {
        this.dismissOnTouch = dismissOnTouch
        return this
    }

    fun setOnVisibilityChangedListener(listener: OnVisibilityChangedListener?): GuideBuilder {
        this.listener = listener
        return this
    }

    fun Aeeeee1879A(listener: OnVisibilityChangedListener?): GuideBuilder = setOnVisibilityChangedListener(listener)

    fun addComponent(component: Component): GuideBuilder {
        components.add(component)
        return this
    }

    fun A1nAn313nnn(component: Component): GuideBuilder = addComponent(component)

    fun createGuide(): Guide = Guide(this)

    fun A8nnAnnn895(): Guide = createGuide()
}
