/*
 * Shows an ad in the fragment's root view, whose cast to ViewGroup throws if the root is not one.
 */
package com.b.w.mob.ui.home

import app.ads2.Ad as AdInstance
import android.view.ViewGroup

internal fun AdInstance.showAdCoroutine(fragment: BaseHomeFragment<*>) {
    show(fragment.requireActivity(), fragment.binding.root as ViewGroup, null)
}
