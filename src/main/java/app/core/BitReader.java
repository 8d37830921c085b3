package app.core;

/**
 * A bit array that allows reading of data in various sized pieces.
 */
public final class BitReader {

    public final byte[] data;
    public final int length;

    public int bitPosition;
    public int bytePosition;

    /**
     * @param data The bit array's data.
     */
    public BitReader(byte[] data) {
        this.data = data;
        length = data.length;
    }

    /**
     * Asserts that the current position is valid.
     */
    public final void assertValidOffset() {
        com.google.android.exoplayer2.util.Assertions.checkState(bytePosition >= 0
                && (bytePosition < length || (bytePosition == length && bitPosition == 0)));
    }

    /**
     * Returns the offset of the position in which the data will be read.
     */
    public int getBitOffset() {
        return (bytePosition * 8) + bitPosition;
    }

    /**
     * Reads one bit, returning it as a boolean.
     *
     * @return true if the bit is a 1, false otherwise.
     */
    public boolean readBoolean() {
        boolean returnValue = (((data[bytePosition] & 0xff) >> bitPosition)
                & 0x1) == 1;
        skipBits(1);
        return returnValue;
    }

    /**
     * Reads up to 32 bits as an int; bits read first become the least significant ones.
     *
     * @param numBits The number of bits to read, in [0, 32].
     * @return The integer value of the bits.
     */
    public int readBits(int numBits) {
        int tempByte = bytePosition;
        int returnValue = 0;

        // Bits that fit in the current byte: at most numBits and at most the 8 - bitPosition left
        // in it. Example: bitPosition 5 with numBits 10 takes 3 bits here.
        int nextByteBitStartOffset = Math.min(numBits, 8 - bitPosition);
        // First, set the bits from the current byte.
        returnValue |= (((data[tempByte++] & 0xff) >> bitPosition)
                & (0xFF >>> (8 - nextByteBitStartOffset)));

        // Each following whole byte goes in above the bits gathered so far; the last one may bring
        // extra high bits.
        for (; nextByteBitStartOffset < numBits; nextByteBitStartOffset += 8) {
            returnValue |= ((data[tempByte++] & 0xff) << nextByteBitStartOffset);
        }

        skipBits(numBits);
        // Drops those extra high bits. For numBits 0 the shift is 32, which Java treats as 0, so
        // the mask stays all ones.
        returnValue &= 0xFFFFFFFF >>> (32 - numBits);

        return returnValue;
    }

    /**
     * Advances the read position by the given number of bits.
     */
    public void skipBits(int bitsToSkip) {
        // Whole bytes first, then the remainder; a remainder that carries bitPosition past 7 rolls
        // into the next byte.
        int bytesToSkip = (bitsToSkip / 8);
        bytePosition += bytesToSkip;
        bitPosition += bitsToSkip - (bytesToSkip * 8);
        if (bitPosition > 7) {
            bytePosition++;
            bitPosition -= 8;
        }

        // Reaching exactly the end with bitPosition 0 is allowed; anything further fails the
        // check.
        assertValidOffset();
    }
}
