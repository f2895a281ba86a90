/*
 * Wraps a nullable list of nullable lessons for JSON conversion.
 */
package app.lesson

data class LessonList(val items: MutableList<LessonItem?>?)
