/*
 * Immutable value holding an image resource id, a name and a last-message string.
 */
package app.chat

data class ChatPreview(val imageResId: Int, val name: String, val lastMessage: String)
