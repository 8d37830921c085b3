package app.core

object ListUtils {
    /**
     * A null list gives an empty array.
     */
    fun toIntArray(list: List<Int>?): IntArray = list?.toIntArray() ?: IntArray(0)
}
