// Stand-in for Lottie's animatable value parser (parser.AnimatableValueParser) under the name GradientStrokeParser uses: only the
// members it calls.
package app.core;

import java.io.IOException;

public final class AnimatableParser {
    private AnimatableParser() {
    }

    public static AnimatableGradient parseGradient(JsonTokenReader reader, AnimationComposition composition, int colorCount)
            throws IOException {
        return null;
    }

    public static AnimatableInteger parseInteger(JsonTokenReader reader, AnimationComposition composition)
            throws IOException {
        return null;
    }

    public static AnimatablePoint parsePoint(JsonTokenReader reader, AnimationComposition composition) throws IOException {
        return null;
    }

    public static AnimatableNumber parseNumber(JsonTokenReader reader, AnimationComposition composition) throws IOException {
        return null;
    }
}
