// Stand-in for ExoPlayer's decoder output buffer (decoder.DecoderOutputBuffer) under the name OffsetIndex uses: only timeUs and release().
package app.core;

public abstract class BaseBuffer {
    public long timeUs;

    public void release() {
    }
}
