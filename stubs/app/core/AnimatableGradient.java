// Stand-in for one of Lottie's animatable values (model.animatable) under the name GradientStrokeParser uses: type only.
package app.core;

public class AnimatableGradient {
}
