/*
 * Value parser that reads one float from the JSON reader, multiplies it by scale and returns it
 * boxed.
 */
package app.core;

import java.io.IOException;

public class FloatReader implements ValueParser<Float> {
    public static final FloatReader INSTANCE = new FloatReader();

    @Override
    public Float parse(JsonTokenReader reader, float scale) throws IOException {
        return Float.valueOf(JsonValues.readFloat(reader) * scale);
    }
}
