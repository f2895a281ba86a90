/*
 * Holds a status, which defaults to 1 and can be changed later, and an optional title.
 */
package app.status

data class StatusInfo(
    var status: Int = 1, val title: String? = null
)
