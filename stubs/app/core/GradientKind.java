// Stand-in for Lottie's gradient type (model.content.GradientType) under the name GradientStrokeParser uses.
package app.core;

public enum GradientKind {
    LINEAR,
    RADIAL
}
