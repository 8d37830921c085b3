/*
 * Subtitle wrapper that shifts the wrapped subtitle's timeline by offsetUs: query times are
 * reduced by the offset before delegating, and returned event times are increased by it. reset()
 * must run before any query, because each query checks that a wrapped subtitle is set; release()
 * clears it again.
 */
package app.core;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;

import java.util.List;

public abstract class OffsetIndex extends BaseBuffer implements Subtitle {
    public Subtitle wrapped;
    public long offsetUs;

    @Override
    public int getNextEventTimeIndex(long time) {
        return com.google.android.exoplayer2.util.Assertions.checkNotNull(this.wrapped).getNextEventTimeIndex(time - this.offsetUs);
    }

    @Override
    public long getEventTime(int index) {
        return com.google.android.exoplayer2.util.Assertions.checkNotNull(this.wrapped).getEventTime(index) + this.offsetUs;
    }

    @Override
    public List<Cue> getCues(long time) {
        return com.google.android.exoplayer2.util.Assertions.checkNotNull(this.wrapped).getCues(time - this.offsetUs);
    }

    @Override
    public int getEventTimeCount() {
        return com.google.android.exoplayer2.util.Assertions.checkNotNull(this.wrapped).getEventTimeCount();
    }

    @Override
    public void release() {
        super.release();
        this.wrapped = null;
    }

    public void reset(long timestamp, Subtitle index, long subsampleOffset) {
        this.timeUs = timestamp;
        this.wrapped = index;
        // Long.MAX_VALUE means no separate subsample offset, so the timestamp is used:
        // reset(5000000, s, Long.MAX_VALUE) sets offsetUs to 5000000.
        this.offsetUs = subsampleOffset != Long.MAX_VALUE ? subsampleOffset : timestamp;
    }
}
