/*
 * Wraps the single Long timestamp that ApiResponse carries as its payload.
 */
package app.json

data class Timestamp(val timestamp: Long)
