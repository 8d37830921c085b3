// Stand-in for Lottie's gradient fill model (model.content.GradientFill) under the name ShapeParser builds: only the
// constructor it calls.
package app.core;

import android.graphics.Path;

public class GradientFillShape {
    public GradientFillShape(String name, GradientKind kind, Path.FillType fillType, AnimatableGradient gradient,
            AnimatableInteger opacity, AnimatablePoint start, AnimatablePoint end, AnimatableNumber highlightLength,
            AnimatableNumber highlightAngle, boolean hidden) {
    }
}
