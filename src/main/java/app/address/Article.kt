/*
 * Immutable value holding an article's title and content text, compared by value.
 */
package app.address

data class Article(val title: String, val content: String)
