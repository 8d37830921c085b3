// Stand-in for Lottie's stroke model (model.content.ShapeStroke) under the name GradientStrokeParser uses: only its cap and join styles.
package app.core;

public final class StrokeModel {
    private StrokeModel() {
    }

    public enum CapStyle {
        BUTT,
        ROUND,
        SQUARE
    }

    public enum JoinStyle {
        MITER,
        ROUND,
        BEVEL
    }
}
