// Stand-in for ExoPlayer's track output (extractor.TrackOutput) under the name Id3Reader uses: only the members it calls.
package app.core;

import com.google.android.exoplayer2.Format;

public interface SampleOutput {
    void format(Format format);

    void sampleData(ParsableBytes data, int length);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
