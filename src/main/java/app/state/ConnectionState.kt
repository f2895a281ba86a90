/*
 * Holds one read-only Boolean, isConnected, that is fixed when the object is built.
 */
package app.state

class ConnectionState(val isConnected: Boolean)
