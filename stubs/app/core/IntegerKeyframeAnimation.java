// Stand-in for Lottie's integer keyframe animation (animation.keyframe.IntegerKeyframeAnimation), which AnimatableInteger creates.
package app.core;

import java.util.List;

public class IntegerKeyframeAnimation extends BaseKeyframeAnimation<Integer, Integer> {
    public final List<Keyframe<Integer>> keyframes;

    public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        this.keyframes = keyframes;
    }
}
