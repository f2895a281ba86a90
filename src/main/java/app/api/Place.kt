/*
 * Place record with a name, address, city and coordinates as doubles.
 */
package app.api

class Place(
    @JvmField val name: String,
    @JvmField val address: String,
    @JvmField val city: String,
    @JvmField val latitude: Double,
    @JvmField val longitude: Double
)
