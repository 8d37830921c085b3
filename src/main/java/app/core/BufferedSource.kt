package app.core

import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset
import okio.Buffer
import okio.ByteString
import okio.Options
import okio.Source

/**
 * A source that holds an internal buffer that can be queried and consumed.
 */
interface BufferedSource : Source, ReadableByteChannel {

    /** Returns this source's internal buffer.  */
    fun buffer(): Buffer

    /**
     * Returns true if there are no more bytes in this source.
     */
    @Throws(IOException::class)
    fun exhausted(): Boolean

    /**
     * Requires the buffer to contain at least `byteCount` bytes.
     */
    @Throws(IOException::class)
    fun require(byteCount: Long)

    /**
     * Returns true when the buffer contains at least `byteCount` bytes.
     */
    @Throws(IOException::class)
    fun request(byteCount: Long): Boolean

    /**
     * Removes a byte from this source and returns it.
     */
    @Throws(IOException::class)
    fun readByte(): Byte

    /**
     * Removes two bytes from this source and returns a short formed by joining them.
     */
    @Throws(IOException::class)
    fun readShort(): Short

    /**
     * Removes four bytes from this source and returns an int formed by joining them.
     */
    @Throws(IOException::class)
    fun readInt(): Int

    /**
     * Removes eight bytes from this source and returns a long formed by joining them.
     */
    @Throws(IOException::class)
    fun readLong(): Long

    /**
     * Reads and discards `byteCount` bytes from this source.
     */
    @Throws(IOException::class)
    fun skip(byteCount: Long)

    /** Removes all bytes from this and returns them as a byte string.  */
    @Throws(IOException::class)
    fun readByteString(): ByteString

    /**
     * Removes `byteCount` bytes from this and returns them as a byte string.
     */
    @Throws(IOException::class)
    fun readByteString(byteCount: Long): ByteString

    /**
     * Consumes the entry of `options` that this buffer starts with and returns its index.
     */
    @Throws(IOException::class)
    fun select(options: Options): Int

    /**
     * Removes all bytes from this and returns them as a byte array.
     */
    @Throws(IOException::class)
    fun readByteArray(): ByteArray

    /**
     * Removes `byteCount` bytes from this and returns them as a byte array.
     */
    @Throws(IOException::class)
    fun readByteArray(byteCount: Long): ByteArray

    /**
     * Removes `sink.size` bytes from this and copies them into sink.
     */
    @Throws(IOException::class)
    fun readFully(sink: ByteArray)

    /**
     * Removes `byteCount` bytes from this buffer and writes them to
     * `sink`.
     */
    @Throws(IOException::class)
    fun readTo(sink: Buffer, byteCount: Long)

    /**
     * Removes and returns characters up to but not including the next line break.
     */
    @Throws(IOException::class)
    fun readUtf8LineStrict(): String

    /**
     * Decodes with the given charset; the other string reads here are tied to UTF-8 by name.
     */
    @Throws(IOException::class)
    fun readString(charset: Charset): String
    /**
     * Like readUtf8LineStrict(), with a caller-set limit given as a Long, the type used for every
     * byte count here.
     */
    @Throws(IOException::class)
    fun readUtf8LineStrict(limit: Long): String
    /**
     * Compares the bytes at offset with the given byte string; offset is a Long like the counts
     * above.
     */
    @Throws(IOException::class)
    fun rangeEquals(offset: Long, bytes: ByteString): Boolean
    /**
     * Returns the index of `bytes` in this source.
     */
    @Throws(IOException::class)
    fun indexOf(bytes: ByteString): Long

    @Throws(IOException::class)
    fun indexOfElement(targetBytes: ByteString): Long

    /**
     * Returns a BufferedSource as well, so every read above can be used on it.
     */
    fun peek(): BufferedSource
    /**
     * Stream view for APIs that take java.io input; channel reads come from ReadableByteChannel.
     */
    fun inputStream(): InputStream

    @Throws(IOException::class)
    fun readNumber(): Long

    @Throws(IOException::class)
    fun readUnsignedNumber(): Long
}
