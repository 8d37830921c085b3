// Stand-in for ExoPlayer's TS elementary stream reader (extractor.ts.ElementaryStreamReader) under the names Id3Reader uses.
package app.core;

public interface StreamReader {
    void seek();

    void createTracks(TrackOutputFactory extractorOutput, PayloadReader.TrackIdGenerator idGenerator);

    void packetStarted(long timeUs, int flags);

    void consume(ParsableBytes data);

    void packetFinished();
}
