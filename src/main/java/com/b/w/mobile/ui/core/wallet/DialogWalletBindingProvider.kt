/*
 * Works as a function that, on each call, inflates a new DialogWalletBinding from the held
 * activity's layout inflater and returns it typed as a plain ViewBinding.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.b.w.mobile.ui.core.databinding.DialogWalletBinding

class DialogWalletBindingProvider(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return DialogWalletBinding.inflate(activity.layoutInflater)
    }
}
