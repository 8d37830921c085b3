package app.core

import java.io.Serializable

/**
 * The abstract class for random number generators.
 */
public abstract class RandomGenerator {

    /**
     * Returns a random integer uniformly distributed between the specified [from]` (inclusive)` and [until]` (exclusive)` bounds
     * using this random generator.
     */
    public open fun nextIntInRange(from: Int, until: Int): Int {
        RangeChecks.checkRange(from, until)

        val n = until - from
        // n is Int.MIN_VALUE when the span is exactly 2^31; it counts as a power of two and goes
        // to nextIntBounded.
        return if (n > 0 || n == Int.MIN_VALUE) {
            // n and -n isolates the lowest set bit, e.g. 8 and -8 is 8; only powers of two equal
            // it.
            if ((n and -n) == n) { // n is a power of 2
                from + nextBits(RangeChecks.log2(n))
            } else {
                var v: Int
                do {
                    // ushr(1) gives a non-negative 31-bit value.
                    val bits = nextInt().ushr(1)
                    // The loop test overflows negative when bits lies in the last partial block of
                    // size n; retrying removes modulo bias.
                    v = bits % n
                } while (bits - v + (n - 1) < 0)
                from + v
            }
        }
        else {
            // n is either >= 2^31 or negative
            var v: Int
            // The span does not fit in a positive Int, so whole ints are drawn until one falls in
            // the range.
            do {
                v = nextInt()
            } while (v < from || v >= until)
            v
        }
    }

    /**
     * Returns a random non-negative integer less than [bound].
     */
    public abstract fun nextIntBounded(bound: Int): Int

    /**
     * Returns a random boolean value using this random generator.
     */
    public abstract fun nextBoolean(): Boolean
    /**
     * Returns the next pseudorandom, uniformly distributed [Int] value
     * from this random number generator's sequence.
     */
    public abstract fun nextInt(): Int

    public abstract fun nextBits(bitCount: Int): Int

    /**
     * Default instance, which delegates every operation to the platform generator.
     */
    public companion object Default : RandomGenerator(), Serializable {
        /**
         * Every override below forwards to this platform generator.
         */
        private val defaultRandom: RandomGenerator = PlatformSupport.instance.defaultRandom()

        override fun nextInt(): Int = defaultRandom.nextInt()
        override fun nextBoolean(): Boolean = defaultRandom.nextBoolean()
        override fun nextIntBounded(bound: Int): Int = defaultRandom.nextIntBounded(bound)
        override fun nextIntInRange(from: Int, until: Int): Int = defaultRandom.nextIntInRange(from, until)
        override fun nextBits(bitCount: Int): Int = defaultRandom.nextBits(bitCount)

        // serialization

        private fun writeReplace(): Any {
            // Serializes as a stateless marker instead of the generator state.
            return Serialized
        }

        private object Serialized : Serializable {
            private const val serialVersionUID: Long = 0L
            /**
             * Deserializing resolves back to the single Default instance.
             */
            private fun readResolve(): Any = RandomGenerator
        }
    }
}
