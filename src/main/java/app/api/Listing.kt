/*
 * Listing record with an integer id, a title and a nullable place.
 */
package app.api

class Listing(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val place: Place?
)
