// Stand-in for Lottie's base animatable value (model.animatable.BaseAnimatableValue) under the name IntegerKeyframeAnimation uses.
package app.core;

import java.util.List;

public abstract class BaseKeyframeAnimation<V, O> {
    protected final List<Keyframe<V>> keyframes;

    public BaseKeyframeAnimation(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    public abstract AnimationValue<V, O> createAnimationValue();
}
