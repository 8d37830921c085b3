// Stand-in for Lottie's keyframe animation (animation.keyframe.BaseKeyframeAnimation) under the name app.core's files use: type only.
package app.core;

public abstract class AnimationValue<K, A> {
}
