// Stand-in for Lottie's drawable (LottieDrawable) under the name RectLayer uses: type only.
package app.core;

public interface AnimationHost {
}
