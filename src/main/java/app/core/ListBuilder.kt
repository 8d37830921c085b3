/*
 * Collects elements lazily: one element is kept bare, and a second switches to an ArrayList that
 * later plus calls grow in place.
 */
package app.core

/**
 * Holds no element, a single element, or an [ArrayList] of elements.
 */
@PublishedApi
@JvmInline
internal value class ListBuilder<E>(private val holder: Any? = null) {

    @Suppress("UNCHECKED_CAST")
    operator fun plus(element: E): ListBuilder<E> {
        // A list element could be mistaken for the backing list, so it is rejected when assertions
        // are on.
        if (DebugFlags.assertionsEnabled() && element is List<*>) throw AssertionError()
        return when (holder) {
            null -> ListBuilder(element)
            is ArrayList<*> -> {
                (holder as ArrayList<E>).add(element)
                ListBuilder(holder)
            }
            else -> {
                val list = ArrayList<E>(4)
                list.add(holder as E)
                list.add(element)
                ListBuilder(list)
            }
        }
    }
}
