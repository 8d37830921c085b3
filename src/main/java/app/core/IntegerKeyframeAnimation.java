package app.core;

import java.util.List;

public class IntegerKeyframeAnimation extends BaseKeyframeAnimation<Integer, Integer> {

    public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    /**
     * Each call builds a new IntegerAnimationValue over the same keyframe list.
     */
    @Override
    public AnimationValue<Integer, Integer> createAnimationValue() {
        return new IntegerAnimationValue(keyframes);
    }
}
