/*
 * Holds one mutable entry: an icon, text content, an optional count and a time value.
 */
package jsonmodel

data class CountedEntry(
    var icon: Int,
    var content: String,
    var count: Int?,
    var wcTime: Long,
)
