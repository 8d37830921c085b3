/*
 * Walks an array front to back; calling next past the end restores the index and throws
 * NoSuchElementException instead of the array's index error.
 */
package app.core

@Suppress("UNCHECKED_CAST")
@PublishedApi
internal class ArrayIterator<T>(@PublishedApi internal val array: Array<T>) : Iterator<T> {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }

}
