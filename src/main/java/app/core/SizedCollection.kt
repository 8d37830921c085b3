/*
 * Subclasses supply size, add and iterator; AbstractCollection derives the rest.
 */
package app.core

import java.util.AbstractCollection

abstract class SizedCollection<E> : AbstractCollection<E>(), MutableCollection<E> {

    abstract override val size: Int

    abstract override fun add(element: E): Boolean
}
