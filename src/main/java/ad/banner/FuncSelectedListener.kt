package ad.banner

/**
 * Declared as a fun interface, so Kotlin callers can pass a lambda that receives the alias string.
 */
fun interface FuncSelectedListener {
    fun onFuncSelected(funcAlias: String)
}
