// Stand-in for Lottie's JSON reader (parser.moshi.JsonReader) under the name app.core's parsers use: only the members they call.
package app.core;

import java.io.IOException;

/**
 * Options.of() keeps the names as given, unlike the library's Options, which also encodes them for
 * fast matching.
 */
public abstract class JsonTokenReader {
    public static final class Options {
        public final String[] names;

        private Options(String[] names) {
            this.names = names;
        }

        public static Options of(String... names) {
            return new Options(names);
        }
    }

    public abstract boolean hasNext() throws IOException;

    public abstract int selectName(Options options) throws IOException;

    public abstract String nextString() throws IOException;

    public abstract int nextInt() throws IOException;

    public abstract double nextDouble() throws IOException;

    public abstract boolean nextBoolean() throws IOException;

    public abstract void beginObject() throws IOException;

    public abstract void endObject() throws IOException;

    public abstract void beginArray() throws IOException;

    public abstract void endArray() throws IOException;

    public abstract void skipName() throws IOException;

    public abstract void skipValue() throws IOException;
}
