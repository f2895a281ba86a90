/*
 * Function object that inflates DialogWalletV2Binding from the activity's layout inflater on each
 * call. It returns the binding as a plain ViewBinding with no parent view.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.b.w.mobile.ui.core.databinding.DialogWalletV2Binding

internal class V2BindingInflater(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflater = activity.layoutInflater
        val binding = DialogWalletV2Binding.inflate(inflater)
        return binding
    }
}
