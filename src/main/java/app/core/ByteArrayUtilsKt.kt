/*
 * Byte and hex helpers: comparing byte ranges, checking an offset and count against a size,
 * writing bytes and ints as digits from HexDigits, and swapping byte order.
 */
package app.core

/**
 * Indexes are not bounds-checked here, so a range past either array's end throws; numBytes of 0
 * returns true.
 */
fun regionMatches(arr1: ByteArray, start1: Int, arr2: ByteArray, start2: Int, numBytes: Int): Boolean {
    for (i in 0 until numBytes) {
        if (arr1[i + start1] != arr2[i + start2]) {
            return false  // A byte doesn't match
        }
    }
    return true  // All bytes matched
}


/**
 * Checks that the specified [offset] and [byteCount] arguments specify a subrange
 * against the [size] of a container class of size [Long].
 */
fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // Infix or binds tighter than <, so the OR of offset and byteCount is negative exactly when
    // either one is; e.g. size 10, offset 4, byteCount 7 fails because 10 - 4 < 7.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount)
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
}

fun byteToHex(b: Byte): String {
    val chars = charArrayOf(
            HexDigits.chars()[b.toInt() shr 4 and 0xf],
            HexDigits.chars()[b.toInt() and 0xf]
    )
    return String(chars)
}

fun intToHex(i: Int): String {
    // Zero is returned here because the loop below would skip every digit.
    if (i == 0) return "0"
    val hexChars = CharArray(8)
    hexChars[0] = HexDigits.chars()[i shr 28 and 0xF]
    hexChars[1] = HexDigits.chars()[i shr 24 and 0xF]
    hexChars[2] = HexDigits.chars()[i shr 20 and 0xF]
    hexChars[3] = HexDigits.chars()[i shr 16 and 0xF]
    hexChars[4] = HexDigits.chars()[i shr 12 and 0xF]
    hexChars[5] = HexDigits.chars()[i shr 8 and 0xF]
    hexChars[6] = HexDigits.chars()[i shr 4 and 0xF]
    hexChars[7] = HexDigits.chars()[i and 0xF]

    var start = 0
    // Leading zero digits are skipped, so 0x1A gives "1A", while a negative value keeps all eight
    // digits.
    while (start < hexChars.size && hexChars[start] == '0') start++
    return String(hexChars, start, hexChars.size - start)
}


/**
 * Swaps all four bytes, so 0x11223344 becomes 0x44332211.
 */
fun reverseBytesInt(v: Int): Int =
    ((v and 0xff) shl 24) or (((v and 0xff000000.toInt()).ushr(24)) or
            ((v and 0xff0000).ushr(8)) or ((v and 0xff00) shl 8))

fun reverseBytesShort(s: Short): Short {
    val i = s.toInt() and 0xFFFF
    return (((i and 0xFF) shl 8) or ((i and 0xFF00).ushr(8))).toShort()
}
