// Stand-in for the Kotlin stdlib's internal kotlin.random helpers (range check, base-2 log) that RandomGenerator calls.
package app.core

object RangeChecks {
    fun checkRange(from: Int, until: Int) = require(until > from) { "empty range: $from until $until" }

    fun log2(value: Int): Int = 31 - Integer.numberOfLeadingZeros(value)
}
