/*
 * A Sink that passes each write, flush, timeout and close call straight to delegate, so subclasses
 * override only the calls they intercept.
 */
package app.core

import java.io.IOException
import okio.Buffer
import okio.Sink
import okio.Timeout

abstract class ForwardingSink(
    @get:JvmName("delegate")
    val delegate: Sink
) : Sink {
    @Deprecated(
        message = "moved to val",
        replaceWith = ReplaceWith(expression = "delegate"),
        level = DeprecationLevel.ERROR
    )
    /**
     * Error-level deprecation makes Kotlin calls fail to compile and points them to delegate.
     */
    fun `-deprecated_delegate`(): Sink = delegate

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        delegate.write(source, byteCount)
    }

    @Throws(IOException::class)
    override fun flush() {
        delegate.flush()
    }

    override fun timeout(): Timeout = delegate.timeout()

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    override fun toString(): String =
        "${javaClass.simpleName}($delegate)"
}
