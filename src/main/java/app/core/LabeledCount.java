package app.core;

/**
 * Mutable pair of a label and its integer count; neither field is validated.
 */
public class LabeledCount {
    public String text;
    public int count;

    public LabeledCount(String text, int count){
        this.text = text;
        this.count = count;
    }
}
