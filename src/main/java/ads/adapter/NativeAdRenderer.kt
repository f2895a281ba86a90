/*
 * Inflates a subclass-chosen layout into a parent and lets the subclass bind NativeAdData to it,
 * keeping click and ad views in shared lists.
 */
package ads.adapter

import BriroVex.DeviceHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 渲染Native广告View,同时收集ClickViews
 */
abstract class NativeAdRenderer {

    val clickViews = mutableListOf<View>()
    val adViews = mutableListOf<View>()

    abstract fun getLayoutId(): Int
    abstract fun createAdView(): View
    abstract fun render(container: View?, topOnNativeData: NativeAdData?)

    fun renderInto(
        rootView: ViewGroup,
        nativeData: NativeAdData
    ) {
        val inflater = LayoutInflater.from(DeviceHelper.context)
        // With a non-null root, inflate attaches the layout to rootView and returns rootView
        // itself, so render receives the parent rather than the new child.
        val view = inflater.inflate(getLayoutId(), rootView)
        render(view, nativeData)
    }

}
