/*
 * Holds a province's name with a nullable list of its City entries.
 */
package app.address

data class Province(
    val provinceName: String,
    val cityList: List<City>?
)
