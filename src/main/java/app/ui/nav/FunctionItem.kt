/*
 * Holds the text, icons, fragment and mutable FunctionType that describe one navigation tab.
 */
package app.ui.nav

import com.b.w.mobile.ui.core.BaseFragment

data class FunctionItem(
    val functionName : String,
    val tabTextResId : Int,
    val tabNormalIconResId : Int,
    val tabSelectedIconResId : Int,
    val tabFragment : BaseFragment<*>,
    var tabAdorn : FunctionType
)
