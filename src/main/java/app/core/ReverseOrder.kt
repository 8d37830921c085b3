/*
 * Orders comparables from largest to smallest by swapping the arguments; reversing gives natural
 * order.
 */
package app.core

import java.util.Comparator

internal object ReverseOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = naturalOrder<Comparable<Any>>()
}
