/*
 * Has no fields or members, so an instance carries only its type.
 */
package app.state

class Marker()
