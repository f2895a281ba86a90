/*
 * Wraps a fixed Fragment as a function that returns it on every call.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.fragment.app.Fragment

class FragmentOwnerLambda(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
