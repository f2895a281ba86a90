/*
 * Holds one read-only nullable String, dataString, that is fixed at construction.
 */
package app.state

class DataPayload(val dataString: String?)
