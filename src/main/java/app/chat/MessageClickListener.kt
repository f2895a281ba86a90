/*
 * Callback that receives a message id and its list position on click.
 */
package app.chat

interface MessageClickListener {
    fun onMessageClick(messageId: Int, position: Int)
}
