/*
 * Builds two function items from resources; every call returns a new mutable list that callers may
 * change.
 */
package app.function

import app.ad.report.StringLookup
import com.b.w.mob.ui.home.R

object FunctionItemSource {
    fun getFunctionItems(): MutableList<FunctionItem> = mutableListOf(
        FunctionItem(StringLookup.decode("", ""), R.drawable.Bff9476ffBf, R.string.BaB436aaa7a, R.string.BBvvvvv5920),
        FunctionItem(StringLookup.decode("", ""), R.drawable.Bfff8642fBf, R.string.BaaaaB34a8, R.string.BaBa7a440aa)
    )
}
