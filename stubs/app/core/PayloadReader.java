// Stand-in for ExoPlayer's TS payload reader (extractor.ts.TsPayloadReader) under the name Id3Reader uses: only its TrackIdGenerator.
package app.core;

public interface PayloadReader {
    interface TrackIdGenerator {
        void generateNewId();

        int getTrackId();

        String getFormatId();
    }
}
