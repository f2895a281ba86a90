/*
 * Has no state, so only its type distinguishes an instance from other objects.
 */
package app.state

class Sentinel()
