/*
 * Wraps the parsed CountedEntry values that parseEntryList returns, kept in array order.
 */
package jsonmodel

data class EntryList(val list: List<CountedEntry>)
