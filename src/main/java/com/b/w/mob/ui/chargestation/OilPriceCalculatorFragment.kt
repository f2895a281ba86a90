/*
 * Converts a fuel price, a spent amount and a density into liters and tons. Each edit of the three
 * input fields clears the old results and enables the calculate button only while all fields have
 * text. A click on the button parses the fields and writes both results. initView has to register
 * the fragment as the TextWatcher of every field for this to work.
 */
package com.b.w.mob.ui.chargestation

import app.ad.report.StringLookup
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import app.util.roundFloat
import com.b.w.mob.ui.chargestation.databinding.FragmentOilpriceCalculatorBinding
import com.b.w.mobile.ui.core.BaseFragment

class OilPriceCalculatorFragment : BaseFragment<FragmentOilpriceCalculatorBinding>() , TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        binding.run {
            // Old results are cleared on any edit, so numbers never stay next to inputs that no
            // longer produced them.
            resultLiters.text = ""
            resultTons.text = ""

            // Only emptiness is checked here, so text that does not parse as a number, such as
            // ".", still enables the button; the click handler then returns early and leaves both
            // results blank.
            if (!TextUtils.isEmpty(priceEdit.text) &&
                !TextUtils.isEmpty(densityEdit.text) &&
                !TextUtils.isEmpty(amountEdit.text)
            ) {
                calculateButton.isEnabled = true
                calculateButton.background = resources.getDrawable(R.drawable.shape_primary_signal_button,null)
                return
            }
            calculateButton.isEnabled = false
            calculateButton.background = resources.getDrawable(R.drawable.shape_disabled_button,null)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun initView() {
        binding.run {
            // One watcher serves all three fields, and afterTextChanged ignores which field
            // changed, so it re-checks every field on each edit.
            priceEdit.addTextChangedListener(this@OilPriceCalculatorFragment)
            amountEdit.addTextChangedListener(this@OilPriceCalculatorFragment)
            densityEdit.addTextChangedListener(this@OilPriceCalculatorFragment)
            calculateButton.setOnClickListener {
                val oilPrice = binding.priceEdit.text.toString().toFloatOrNull() ?: return@setOnClickListener
                val amount = binding.amountEdit.text.toString().toFloatOrNull() ?: return@setOnClickListener
                val density = binding.densityEdit.text.toString().toFloatOrNull() ?: return@setOnClickListener
                // Example: amount 500 and price 8 give 62.5 liters; with density 0.84 that is 62.5
                // * 0.84 / 1000 = 0.0525 tons, each shown rounded to 3 places.
                val liter = amount/oilPrice
                binding.resultLiters.text = liter.roundFloat(3).toString()
                val ton = liter*density/1000
                binding.resultTons.text = ton.roundFloat(3).toString()
            }
        }
    }


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentOilpriceCalculatorBinding = FragmentOilpriceCalculatorBinding.inflate(inflater,container,false)
    override fun getPageName(): String = StringLookup.lookup("","")
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
