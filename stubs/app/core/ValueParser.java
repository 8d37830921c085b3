// Stand-in for Lottie's value parser interface (parser.ValueParser) under the name FloatReader uses.
package app.core;

import java.io.IOException;

public interface ValueParser<V> {
    V parse(JsonTokenReader reader, float scale) throws IOException;
}
