/*
 * Pairs a source value and a duration with a step that derives a new value from a given one.
 */
package app.core;

public interface TimedSource {
    Value getSource();

    long getDuration();

    Value transformValue(Value src);
}
