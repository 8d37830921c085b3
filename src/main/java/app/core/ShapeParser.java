/*
 * Parses a gradient-fill shape from the animation JSON. Properties are read in any order, keyed by
 * short names, and a GradientFillShape is built from whatever was found. Unknown keys are skipped
 * together with their values. Properties that never appear stay null, except the fill type, which
 * defaults to WINDING, and hidden, which defaults to false.
 */
package app.core;

import android.graphics.Path;

import java.io.IOException;

public class ShapeParser {
    /**
     * selectName returns indices in this order: nm=0 name, g=1 gradient, o=2 opacity, t=3 type,
     * s=4 start, e=5 end, r=6 fill rule, hd=7 hidden.
     */
    public static final JsonTokenReader.Options PROPERTY_NAMES = JsonTokenReader.Options.of("nm", "g", "o", "t", "s", "e", "r", "hd");
    public static final JsonTokenReader.Options PATH_KEYS = JsonTokenReader.Options.of("p", "k");

    public static GradientFillShape parse(JsonTokenReader reader, AnimationComposition composition) throws IOException {
        String name = null;
        GradientKind type = null;
        Path.FillType fillType = Path.FillType.WINDING;
        AnimatableGradient gradientColor = null;
        AnimatableInteger opacity = null;
        AnimatablePoint start = null;
        AnimatablePoint end = null;
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(PROPERTY_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    // Inside the gradient object, p sets index, which is passed to parseGradient
                    // when k is read. p must therefore come before k; otherwise -1 is passed.
                    int index = -1;
                    reader.beginObject();
                    while (reader.hasNext()) {
                        int i = reader.selectName(PATH_KEYS);
                        if (i == 0) {
                            index = reader.nextInt();
                        } else if (i != 1) {
                            reader.skipName();
                            reader.skipValue();
                        } else {
                            gradientColor = AnimatableParser.parseGradient(reader, composition, index);
                        }
                    }
                    reader.endObject();
                    break;
                case 2:
                    opacity = AnimatableParser.parseInteger(reader, composition);
                    break;
                case 3:
                    // Type 1 is linear; any other value gives radial.
                    type = reader.nextInt() == 1 ? GradientKind.LINEAR : GradientKind.RADIAL;
                    break;
                case 4:
                    start = AnimatableParser.parsePoint(reader, composition);
                    break;
                case 5:
                    end = AnimatableParser.parsePoint(reader, composition);
                    break;
                case 6:
                    // Rule 1 gives WINDING, and any other value gives EVEN_ODD.
                    fillType = reader.nextInt() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                    break;
                case 7:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }

        // The two constructor slots after end are always passed null here.
        return new GradientFillShape(name, type, fillType, gradientColor, opacity, start, end, null, null, hidden);
    }
}
