// Stand-in for Material Components' shape path (ShapePath) under the name CornerPathTreatment uses: only the members it calls.
package app.core;

public interface PathBuilder {
    void arcTo(float startX, float startY, float startAngle, float sweepAngle);

    void lineTo(float x, float y);
}
