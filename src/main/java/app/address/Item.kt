/*
 * Nine text fields describing one entry of a RegionList, compared by value.
 */
package app.address

data class Item(
    val name: String,
    val description: String,
    val url: String,
    val imageUrl: String,
    val date: String,
    val author: String,
    val category: String,
    val tag: String,
    val status: String
)
