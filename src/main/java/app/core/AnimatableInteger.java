package app.core;

import java.util.List;

public class AnimatableInteger extends BaseAnimatableValue<Integer, Integer> {

    public AnimatableInteger(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    /**
     * Each call builds a new IntegerKeyframeAnimation over the same keyframe list.
     */
    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(keyframes);
    }
}
