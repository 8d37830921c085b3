// Stand-in for Lottie's callback-driven animation (animation.keyframe.ValueCallbackKeyframeAnimation) under the name
// RectLayer uses: only the constructor it calls.
package app.core;

public class CallbackAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    public CallbackAnimation(ValueCallback<?> callback) {
    }
}
