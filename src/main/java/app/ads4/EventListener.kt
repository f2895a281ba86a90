/*
 * Declares one callback that receives events as strings.
 */
package app.ads4

interface EventListener {
    fun onEvent(event: String)
}
