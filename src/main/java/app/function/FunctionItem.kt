/*
 * Pairs a function name with drawable and string resource IDs.
 */
package app.function

data class FunctionItem(
    val functionName: String,
    val imgRes: Int,
    val titleRes: Int,
    val descRes: Int
)
