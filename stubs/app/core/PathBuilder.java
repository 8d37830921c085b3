// Stand-in for Material Components' shape path (ShapePath) under the name CornerPathTreatment uses: only the members it calls.
package app.core;

public interface PathBuilder {
    void reset(float startX, float startY, float startShadowAngle, float endShadowAngle);

    void lineTo(float x, float y);
}
