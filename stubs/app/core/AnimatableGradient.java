// Stand-in for one of Lottie's animatable values (model.animatable) under the name GradientFillParser uses: type only.
package app.core;

public class AnimatableGradient {
}
