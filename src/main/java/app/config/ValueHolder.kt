/*
 * Wraps a single Int in an immutable data class with value equality.
 */
package app.config

data class ValueHolder(val value: Int)
