/*
 * Holds one read-only Boolean, isPresent, that is fixed when the object is built.
 */
package app.state

class PresenceState(val isPresent: Boolean)
