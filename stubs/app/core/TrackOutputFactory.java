// Stand-in for ExoPlayer's extractor output (extractor.ExtractorOutput) under the name Id3Reader uses: only track().
package app.core;

public interface TrackOutputFactory {
    SampleOutput track(int id, int type);
}
