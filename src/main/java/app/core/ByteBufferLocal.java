/*
 * Gives each thread its own 32-byte heap ByteBuffer, created on that thread's first get().
 */
package app.core;

import java.nio.ByteBuffer;

public final class ByteBufferLocal extends ThreadLocal {
    public ByteBufferLocal(com.google.android.gms.internal.ads.d9 unused) {
    }

    @Override
    public final Object initialValue() {
        return ByteBuffer.allocate(32);
    }
}
