package common

/**
 * Click on a user-info menu entry, by its code.
 */
interface OnFunctionItemClickListener {
    fun onFunctionItemClick(code: Int)
}
