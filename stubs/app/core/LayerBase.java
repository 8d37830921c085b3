// Stand-in for Lottie's base layer (model.layer.BaseLayer) under the name RectLayer extends: only the members it
// uses or overrides.
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public abstract class LayerBase {
    public final Matrix boundsMatrix = new Matrix();
    public Transform transform;

    public LayerBase(AnimationHost host, LayerModel model) {
    }

    public void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    }

    public abstract void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha);

    public <T> void addValueCallback(T property, ValueCallback<T> callback) {
    }

    public interface Transform {
        BaseKeyframeAnimation<?, Integer> getOpacity();
    }
}
