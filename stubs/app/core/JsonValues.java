// Stand-in for Lottie's JSON helpers (parser.JsonUtils) under the name FloatReader uses: only readFloat().
package app.core;

import java.io.IOException;

public final class JsonValues {
    private JsonValues() {
    }

    public static float readFloat(JsonTokenReader reader) throws IOException {
        return (float) reader.nextDouble();
    }
}
