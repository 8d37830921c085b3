// Stand-in for Lottie's integer keyframe animation (animation.keyframe.IntegerKeyframeAnimation) under the name IntegerKeyframeAnimation uses.
package app.core;

import java.util.List;

public class IntegerAnimationValue extends AnimationValue<Integer, Integer> {
    public final List<Keyframe<Integer>> keyframes;

    public IntegerAnimationValue(List<Keyframe<Integer>> keyframes) {
        this.keyframes = keyframes;
    }
}
