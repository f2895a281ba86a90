/*
 * Wraps a single function-name string as a value with data-class equality and copy.
 */
package app.config

data class FunctionName(val functionName: String)
