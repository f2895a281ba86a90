/*
 * Holds a single status flag string, compared and copied by value.
 */
package app.wallet

data class StatusFlag(val flag: String)
