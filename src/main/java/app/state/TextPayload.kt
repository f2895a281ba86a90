/*
 * Holds one read-only nullable String, dataString, that is set once at construction.
 */
package app.state

class TextPayload(val dataString: String?)
