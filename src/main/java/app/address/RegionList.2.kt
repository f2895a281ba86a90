/*
 * Wraps a nullable list of Item values in a single region-list object.
 */
package app.address

data class RegionList(
    val dataList: List<Item>?
)
