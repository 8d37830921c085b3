// Stand-in for Lottie's animatable property keys (LottieProperty) under the name RectLayer uses: only COLOR_FILTER.
package app.core;

public interface AnimProperty {
    Object COLOR_FILTER = new Object();
}
