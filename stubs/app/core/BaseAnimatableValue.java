// Stand-in for Lottie's base animatable value (model.animatable.BaseAnimatableValue), which AnimatableInteger extends.
package app.core;

import java.util.List;

public abstract class BaseAnimatableValue<V, O> {
    protected final List<Keyframe<V>> keyframes;

    public BaseAnimatableValue(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    public abstract BaseKeyframeAnimation<V, O> createAnimation();
}
