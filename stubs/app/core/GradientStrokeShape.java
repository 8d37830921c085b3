// Stand-in for Lottie's gradient stroke model (model.content.GradientStroke) under the name GradientStrokeParser uses: only its constructor.
package app.core;

import java.util.List;

public class GradientStrokeShape {
    public GradientStrokeShape(String name, GradientKind gradientType, AnimatableGradient gradient,
            AnimatableInteger opacity, AnimatablePoint startPoint, AnimatablePoint endPoint, AnimatableNumber width,
            StrokeModel.CapStyle capStyle, StrokeModel.JoinStyle joinStyle, float miterLimit, List dashes,
            AnimatableNumber dashOffset, boolean hidden) {
    }
}
