/*
 * Draws a solid-colour rectangle layer of the animation, using the colour, width and height given
 * by the layer model. computeBounds maps that rectangle through the bounds matrix, and drawLayer
 * fills it as a path built from its four transformed corners. The fill alpha combines the colour's
 * own alpha, the transform opacity and the parent alpha. A colour-filter callback registered
 * through addValueCallback sets the paint's filter on each draw.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

public class RectLayer extends LayerBase {
    public final RectF bounds = new RectF();
    public final Paint fillPaint;
    public final float[] corners = new float[8];
    public final Path path = new Path();
    public final LayerModel layer;

    @Nullable
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public RectLayer(AnimationHost lottieDrawable, LayerModel layer) {
        super(lottieDrawable, layer);
        this.layer = layer;
        this.fillPaint = new XferPaint();
        this.fillPaint.setAlpha(0);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(layer.getSolidColor());
    }

    @Override
    public void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.computeBounds(outBounds, parentMatrix, applyParents);
        this.bounds.set(0.0f, 0.0f, this.layer.getSolidWidth(), this.layer.getSolidHeight());
        this.boundsMatrix.mapRect(this.bounds);
        outBounds.set(this.bounds);
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        int alphaColor = Color.alpha(this.layer.getSolidColor());
        // A fully transparent colour draws nothing and leaves the paint untouched.
        if (alphaColor == 0) {
            return;
        }
        float alphaRatio = alphaColor / 255.0f;
        // A missing opacity counts as 100. Example: colour alpha 255, opacity 50 and parent alpha
        // 255 give opacity 0.5 and a paint alpha of (int)(1.0 × 0.5 × 255) = 127.
        int opacityModifier = transform.getOpacity() == null ? 100 : transform.getOpacity().getValue().intValue();
        float opacity = (alphaRatio * opacityModifier) / 100.0f;
        int paintAlpha = (int) (((parentAlpha / 255.0f) * opacity) * 255.0f);
        this.fillPaint.setAlpha(paintAlpha);
        if (this.colorFilterAnimation != null) {
            this.fillPaint.setColorFilter(this.colorFilterAnimation.getValue());
        }
        // Checked after the paint is updated, so even a zero result leaves the new alpha and
        // filter on the paint.
        if (paintAlpha <= 0) {
            return;
        }
        // Corners are stored as x,y pairs, clockwise from the origin, and mapped through
        // parentMatrix, so the path follows any rotation or skew, not only axis-aligned placement.
        this.corners[0] = 0.0f;
        this.corners[1] = 0.0f;
        this.corners[2] = this.layer.getSolidWidth();
        this.corners[3] = 0.0f;
        this.corners[4] = this.layer.getSolidWidth();
        this.corners[5] = this.layer.getSolidHeight();
        this.corners[6] = 0.0f;
        this.corners[7] = this.layer.getSolidHeight();
        parentMatrix.mapPoints(this.corners);
        this.path.reset();
        this.path.moveTo(this.corners[0], this.corners[1]);
        this.path.lineTo(this.corners[2], this.corners[3]);
        this.path.lineTo(this.corners[4], this.corners[5]);
        this.path.lineTo(this.corners[6], this.corners[7]);
        this.path.lineTo(this.corners[0], this.corners[1]);
        this.path.close();
        canvas.drawPath(this.path, this.fillPaint);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        // Only COLOR_FILTER is handled here. A null callback removes the filter animation, and
        // drawLayer then stops updating the paint's filter.
        if (property == AnimProperty.COLOR_FILTER) {
            if (callback == null) {
                this.colorFilterAnimation = null;
            } else {
                this.colorFilterAnimation = new CallbackAnimation<>(callback);
            }
        }
    }
}
