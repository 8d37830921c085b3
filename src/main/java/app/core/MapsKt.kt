/*
 * Extension functions that expose a map's entries as a lazy sequence or as a list of key-value
 * pairs.
 */
package app.core

fun <K, V> Map<out K, V>.asSequence(): Sequence<Map.Entry<K, V>> {
    return entries.asSequence()
}

fun <K, V> Map<out K, V>.toList(): List<Pair<K, V>> {
    // Sizes 0 and 1 skip the ArrayList; with three entries, the first pair is added before the
    // do-while, which adds the other two.
    return when (size) {
        0 -> emptyList()
        else -> {
            val iterator = entries.iterator()
            if (!iterator.hasNext()) {
                emptyList()
            } else {
                val first = iterator.next()
                if (!iterator.hasNext()) {
                    listOf(Pair(first.key, first.value))
                } else {
                    val result = ArrayList<Pair<K, V>>(size)
                    result.add(Pair(first.key, first.value)) // first pair from first iteration
                    do {
                        val (key, value) = iterator.next()
                        result.add(Pair(key, value))
                    } while (iterator.hasNext())
                    result
                }
            }
        }
    }
}
