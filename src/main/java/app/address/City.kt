/*
 * Holds a city's name with a nullable list of area strings.
 */
package app.address

data class City(
    val cityName: String,
    val areaList: List<String>?
)
