package common

/**
 * One entry of the user-info menu: title string, icon drawable and the entry's code.
 */
data class FunctionItem(val title: Int, val iconRes: Int, val code: Int)
