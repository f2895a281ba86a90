/*
 * A function object that always returns the fragment it was constructed with.
 */
package com.b.w.mob.ui.home.normal

import androidx.fragment.app.Fragment

private class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
