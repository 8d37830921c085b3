// Stand-in for Lottie's keyframe animation (animation.keyframe.BaseKeyframeAnimation) under the name app.core's files use:
// only getValue(), which RectLayer reads.
package app.core;

public abstract class AnimationValue<K, A> {
    public A getValue() {
        return null;
    }
}
