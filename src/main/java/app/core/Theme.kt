package app.core

/**
 * A theme (row of Categories) with the ids of its questions.
 */
class Theme(val id: Int, val text: String, val questions: IntArray)
