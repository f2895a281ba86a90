/*
 * A callback with one method, onComplete, that takes no arguments and returns nothing.
 */
package app.status

interface ResultCallback {
    fun onComplete()
}
