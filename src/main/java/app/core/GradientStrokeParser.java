/*
 * Reads one gradient stroke from a JSON token stream and builds a GradientStrokeShape. parse loops
 * over the current object's keys, matches each against names, and dispatches on the index. The
 * nested gradient object and the dash array use their own option lists. Keys that are absent leave
 * their value at null, 0 or false, and unknown keys are skipped.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GradientStrokeParser {
    /**
     * Each key's position in this list is its case number in parse's switch. For example, "lc" at
     * index 7 selects the cap style.
     */
    public static JsonTokenReader.Options names = JsonTokenReader.Options.of("nm", "g", "o", "t", "s", "e", "w", "lc", "lj", "ml", "hd", "d");
    /**
     * Index 0, "p", gives the colour count; index 1, "k", gives the gradient data.
     */
    public static final JsonTokenReader.Options gradientNames = JsonTokenReader.Options.of("p", "k");
    /**
     * Inside a dash entry, "n" names the entry and "v" holds its value.
     */
    public static final JsonTokenReader.Options dashNames = JsonTokenReader.Options.of("n", "v");

    /**
     * The reader must already be inside the stroke object. This method never opens or closes that
     * object; it returns when hasNext is false and leaves endObject to the caller.
     */
    public static GradientStrokeShape parse(JsonTokenReader reader, AnimationComposition composition) throws IOException {
        String name = null;
        List dashes = new ArrayList<>();
        GradientKind gradientType = null;
        AnimatableGradient gradient = null;
        AnimatableInteger opacity = null;
        AnimatablePoint startPoint = null;
        AnimatablePoint endPoint = null;
        AnimatableNumber width = null;
        StrokeModel.CapStyle capStyle = null;
        StrokeModel.JoinStyle joinStyle = null;
        float miterLimit = 0.0f;
        AnimatableNumber dashOffset = null;
        boolean hidden = false;
        while (reader.hasNext()) {
            switch (reader.selectName(names)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1: {
                    // -1 means no count has been read yet. parseGradient gets whatever has been
                    // read so far, so if "k" comes before "p" in the input it receives -1.
                    int colorCount = -1;
                    reader.beginObject();
                    while (reader.hasNext()) {
                        int index = reader.selectName(gradientNames);
                        if (index != 0) {
                            if (index != 1) {
                                reader.skipName();
                                reader.skipValue();
                            } else {
                                gradient = AnimatableParser.parseGradient(reader, composition, colorCount);
                            }
                        } else {
                            colorCount = reader.nextInt();
                        }
                    }
                    reader.endObject();
                    break;
                }
                case 2:
                    opacity = AnimatableParser.parseInteger(reader, composition);
                    break;
                case 3:
                    // A type of 1 selects LINEAR, and any other number, such as 2, selects RADIAL.
                    gradientType = reader.nextInt() == 1 ? GradientKind.LINEAR : GradientKind.RADIAL;
                    break;
                case 4:
                    startPoint = AnimatableParser.parsePoint(reader, composition);
                    break;
                case 5:
                    endPoint = AnimatableParser.parsePoint(reader, composition);
                    break;
                case 6:
                    width = AnimatableParser.parseNumber(reader, composition);
                    break;
                case 7:
                    // The value is 1-based: 1 gives the first CapStyle constant. 0, or a value
                    // past the last constant, throws ArrayIndexOutOfBoundsException.
                    capStyle = StrokeModel.CapStyle.values()[reader.nextInt() - 1];
                    break;
                case 8:
                    // Same 1-based mapping as the cap style, here applied to JoinStyle.
                    joinStyle = StrokeModel.JoinStyle.values()[reader.nextInt() - 1];
                    break;
                case 9:
                    miterLimit = (float) reader.nextDouble();
                    break;
                case 10:
                    hidden = reader.nextBoolean();
                    break;
                case 11:
                    reader.beginArray();
                    while (reader.hasNext()) {
                        reader.beginObject();
                        String dashName = null;
                        AnimatableNumber dashValue = null;
                        while (reader.hasNext()) {
                            int index = reader.selectName(dashNames);
                            if (index != 0) {
                                if (index != 1) {
                                    reader.skipName();
                                    reader.skipValue();
                                } else {
                                    dashValue = AnimatableParser.parseNumber(reader, composition);
                                }
                            } else {
                                dashName = reader.nextString();
                            }
                        }
                        reader.endObject();
                        // Every dash entry must carry an "n" key, because dashName is used here
                        // without a null check.
                        if (dashName.equals("o")) {
                            // An "o" entry sets the dash offset and is not added to the list. "d"
                            // and "g" entries are appended in input order and mark the composition
                            // as having dashes; other names are dropped.
                            dashOffset = dashValue;
                        } else if (dashName.equals("d") || dashName.equals("g")) {
                            composition.setHasDashes(true);
                            dashes.add(dashValue);
                        }
                    }
                    reader.endArray();
                    // A single dash value is repeated so the list always holds a pair. One entry d
                    // becomes [d, d].
                    if (dashes.size() == 1) {
                        dashes.add(dashes.get(0));
                    }
                    break;
                default:
                    // Unrecognised keys are skipped together with their values, so extra fields in
                    // the input do no harm.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        return new GradientStrokeShape(name, gradientType, gradient, opacity, startPoint, endPoint, width, capStyle, joinStyle, miterLimit, dashes, dashOffset, hidden);
    }
}
