/*
 * Binds nullable ContactInfo entries into list rows that show a name, an address and a phone
 * number, with a button that copies the row's address. The base adapter builds each row with
 * createBinding and fills it with bindItem, which passes the bound entry on to
 * copyAddressToClipboard.
 */
package com.b.w.mob.ui.chargestation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.address.ContactInfo
import app.ad.report.StringLookup
import app.text.Notifier
import com.b.w.mob.ui.chargestation.databinding.ItemChargeStationsBinding
import com.b.w.mobile.ui.core.BaseRecyclerViewAdapter

class ChargeStationsAdapter(context: Context) :
    BaseRecyclerViewAdapter<ContactInfo?, ItemChargeStationsBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemChargeStationsBinding {
        return ItemChargeStationsBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /**
     * A null entry sets all three text views to null, so the row shows empty text.
     */
    override fun bindItem(viewBinding: ItemChargeStationsBinding, data: ContactInfo?) {
        viewBinding.nameText.text = data?.name
        viewBinding.addressText.text = data?.address

        viewBinding.phoneText.text = data?.phoneNum
        // Each bind replaces the listener, so a reused row view copies the entry it was bound to
        // most recently.
        viewBinding.copyButton.setOnClickListener {
            copyAddressToClipboard(data)
        }
    }


    private fun copyAddressToClipboard(data: ContactInfo?) {
        val clipboard = context.getSystemService(StringLookup.lookup("", "")) as ClipboardManager
        val clip = ClipData.newPlainText(data?.address, data?.address)
        clipboard.setPrimaryClip(clip)
        Notifier.show(StringLookup.lookup("",""))
    }

    override fun bindItemWithPayloads(
        viewBinding: ItemChargeStationsBinding,
        data: ContactInfo?,
        payloads: List<Any>
    ) {
        var isChecked = if (payloads[0] == 1) true else false
    }
}
