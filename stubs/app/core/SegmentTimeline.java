// Stand-in for ExoPlayer's subtitle interface (text.Subtitle) under the names OffsetIndex uses.
package app.core;

import java.util.List;

public interface SegmentTimeline {
    int indexForTime(long time);

    long timeUsForIndex(int index);

    List<Segment> segmentsAt(long time);

    int segmentCount();
}
