// Stand-in for Lottie's gradient type (model.content.GradientType) under the name GradientFillParser uses.
package app.core;

public enum GradientKind {
    LINEAR,
    RADIAL
}
