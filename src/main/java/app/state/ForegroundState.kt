/*
 * Holds one read-only Boolean, isForeground, that is set once at construction.
 */
package app.state

class ForegroundState(val isForeground: Boolean)
