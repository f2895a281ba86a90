/*
 * Declares a write callback whose content argument defaults to null when callers omit it.
 */
package app.config

interface MessageSink {
    fun write(content: String? = null)
}
