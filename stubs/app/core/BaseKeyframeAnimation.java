// Stand-in for Lottie's keyframe animation (animation.keyframe.BaseKeyframeAnimation) under its own name:
// only getValue(), which RectLayer reads.
package app.core;

public abstract class BaseKeyframeAnimation<K, A> {
    public A getValue() {
        return null;
    }
}
