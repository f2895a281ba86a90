/*
 * Collects a Boolean flow for the home fragment, switching its activity to fullscreen whenever
 * true arrives; false values change nothing.
 */
package com.b.w.mob.ui.home

import helper.ActivityHelper
import kotlinx.coroutines.flow.FlowCollector

class FlagCollector(private val fragment: BaseHomeFragment<*>) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        collectFlag(value)
    }

    suspend fun collectFlag(flag: Boolean) {
        if (flag) {
            ActivityHelper.setFullscreen(fragment.requireActivity(), true)
        }
    }
}
