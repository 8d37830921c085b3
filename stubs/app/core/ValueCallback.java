// Stand-in for Lottie's value callback (value.LottieValueCallback) under the name RectLayer uses: type only.
package app.core;

public interface ValueCallback<T> {
}
