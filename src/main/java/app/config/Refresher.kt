/*
 * Declares a single no-argument refresh callback that returns nothing.
 */
package app.config

interface Refresher {
    fun refresh()
}
