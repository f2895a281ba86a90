/*
 * Holds one read-only Boolean, isOn, that is fixed when the object is built.
 */
package app.state

class ToggleState(val isOn: Boolean)
