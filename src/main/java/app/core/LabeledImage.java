package app.core;

/**
 * Mutable pair of a label and its image (a drawable id); neither field is validated.
 */
public class LabeledImage {
    public String text;
    public int imageRes;

    public LabeledImage(String text, int imageRes){
        this.text = text;
        this.imageRes = imageRes;
    }
}
