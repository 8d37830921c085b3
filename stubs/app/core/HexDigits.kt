// Stand-in for okio's internal table of hex digits (HEX_DIGIT_CHARS), which ByteArrayUtilsKt reads: only chars().
package app.core

object HexDigits {
    fun chars(): CharArray = "0123456789abcdef".toCharArray()
}
