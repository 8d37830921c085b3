// Stand-in for Lottie's layer model (model.layer.Layer) under the name RectLayer uses: only the members it reads.
package app.core;

public interface LayerModel {
    int getSolidColor();

    float getSolidWidth();

    float getSolidHeight();
}
