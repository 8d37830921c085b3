// Stand-in for the element type of ExoPlayer's subtitle cue list (text.Cue) under the name OffsetIndex uses: type only.
package app.core;

public class Segment {
}
