package app.core

import java.io.IOException
import okio.Buffer
import okio.Source
import okio.Timeout

/**
 * A source which forwards all its methods to another source.
 * Subclass this to augment the behavior of another source.
 */
abstract class ForwardingSource(
    @get:JvmName("delegate")
    val delegate: Source
) : Source {

    /**
     * Returns the same delegate as the property.
     */
    fun _deprecated_delegate(): Source = delegate

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        // Passes straight through, including -1 once the delegate is exhausted.
        return delegate.read(sink, byteCount)
    }

    override fun timeout(): Timeout = delegate.timeout()

    @Throws(IOException::class)
    override fun close() = delegate.close()

    /**
     * Example: "MySource(" followed by the delegate's own text and ")".
     */
    override fun toString() = "${javaClass.simpleName}($delegate)"
}
