package app.core;

import java.util.List;

/**
 * Wraps a timeline and shifts it by offsetUs. Time lookups subtract the offset and returned times
 * add it back.
 */
public abstract class OffsetIndex extends BaseBuffer implements SegmentTimeline {
    public SegmentTimeline wrapped;
    public long offsetUs;

    @Override
    public int indexForTime(long time) {
        return com.google.android.exoplayer2.util.Assertions.checkNotNull(this.wrapped).indexForTime(time - this.offsetUs);
    }

    @Override
    public long timeUsForIndex(int index) {
        return com.google.android.exoplayer2.util.Assertions.checkNotNull(this.wrapped).timeUsForIndex(index) + this.offsetUs;
    }

    @Override
    public List<Segment> segmentsAt(long time) {
        return com.google.android.exoplayer2.util.Assertions.checkNotNull(this.wrapped).segmentsAt(time - this.offsetUs);
    }

    @Override
    public int segmentCount() {
        return com.google.android.exoplayer2.util.Assertions.checkNotNull(this.wrapped).segmentCount();
    }

    @Override
    public void release() {
        super.release();
        // Cleared after the base release. reset supplies the next timeline.
        this.wrapped = null;
    }

    public void reset(long timestamp, SegmentTimeline index, long subsampleOffset) {
        this.timeUs = timestamp;
        this.wrapped = index;
        // Long.MAX_VALUE means no offset was given, so the timestamp itself becomes the offset.
        // Example: timestamp 5000 gives offsetUs 5000.
        this.offsetUs = subsampleOffset != Long.MAX_VALUE ? subsampleOffset : timestamp;
    }
}
