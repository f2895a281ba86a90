/*
 * Report identified by number and name, with an optional RegionList of items.
 */
package app.address

data class Report(val id: Int, val name: String, val regions: RegionList?)
