/*
 * Value pairing a code string with a city name, compared by value.
 */
package app.address

data class Location(val code: String, val city: String)
