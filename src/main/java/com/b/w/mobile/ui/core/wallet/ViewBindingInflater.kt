/*
 * Builds the wallet screen's view binding on demand from the activity's layout inflater and
 * returns it typed as a plain ViewBinding.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.b.w.mobile.ui.core.databinding.ActivityDWalletBinding

class ViewBindingInflater(
    private val activity: AppCompatActivity
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return ActivityDWalletBinding.inflate(activity.layoutInflater)
    }
}
