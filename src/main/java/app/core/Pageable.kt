/*
 * A contract for objects that expose a page count and can be reset.
 */
package app.core

interface Pageable {
    val pageCount: Int
    fun reset()
}
