/*
 * Holds one read-only nullable String, dataString, that is fixed at construction.
 */
package app.state

class UrlPayload(val dataString: String?)
