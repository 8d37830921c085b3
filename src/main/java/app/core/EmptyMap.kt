/*
 * A singleton Map with no entries that reports zero size, answers every lookup with false or null,
 * and compares equal to any other empty map. readResolve keeps deserialization from creating a
 * second instance.
 */
package app.core

import java.io.Serializable

/**
 * An immutable empty map.
 */
object EmptyMap : Map<Any?, Nothing>, Serializable {

    private const val serialVersionUID: Long = 8246714829545688274L

    // Keeps the single instance when deserialized
    private fun readResolve(): Any = EmptyMap

    override fun containsKey(key: Any?) = false

    override fun containsValue(value: Nothing) = false

    /**
     * Always returns `null`.
     * @return null
     */
    override fun get(key: Any?): Nothing? = null

    override val size: Int get() = 0

    override fun isEmpty(): Boolean = true

    override val keys: Set<Any?> get() = emptySet()

    override val values: Collection<Nothing> get() = emptyList()

    override val entries: Set<Map.Entry<Any?, Nothing>> get() = emptySet()

    override fun equals(other: Any?): Boolean = other is Map<*, *> && other.isEmpty()
    /**
     * Zero matches the hash of any empty Map, since a map's hash is the sum of its entry hashes.
     */
    override fun hashCode(): Int = 0
    override fun toString(): String = "{}"
}
