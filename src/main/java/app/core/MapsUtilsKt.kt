package app.core

/**
 * Returns a new read-only map containing only the specified [pair].
 */
fun <K, V> pairToSingletonMap(pair: Pair<K, V>): Map<K, V> = java.util.Collections.singletonMap(pair.first, pair.second)

/**
 * Returns a new read-only map containing only the first entry of [map].
 */
fun <K, V> mapToSingletonMap(map: Map<out K, V>): Map<K, V> =
    with(map.entries.iterator().next()) { java.util.Collections.singletonMap(key, value) }

internal fun mapCapacity(expectedSize: Int): Int = when {
    // We are not coercing the value to a valid one and not throwing an exception. It is up to the caller
    // to properly handle negative values.
    expectedSize < 0 -> expectedSize
    // Sizes 0 to 2 get one spare slot.
    expectedSize < 3 -> expectedSize + 1
    // Keeps the entries under a 0.75 load factor, e.g. 12 gives 17; from 2^30 up, Int.MAX_VALUE.
    expectedSize < 1 shl 30 -> (expectedSize / 0.75F + 1.0F).toInt()
    // any large value
    else -> Int.MAX_VALUE
}
