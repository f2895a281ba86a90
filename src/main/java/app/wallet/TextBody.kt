/*
 * Wraps one text payload, which the JSON helpers read and write.
 */
package app.wallet

data class TextBody(
    val content: String
)
