package app.core;

import androidx.annotation.NonNull;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * Creates a cut corner: a straight line across the corner.
 */
public class CornerPathTreatment extends CornerTreatment {
    public float cornerSize = -1.0F;

    public CornerPathTreatment() {
    }

    @Override
    public void getCornerPath(@NonNull ShapePath shapePath, float verticalOffset, float interpolation, float cornerDiameter) {
        // Starts the cut at (0, d·i), with the edge's shadow angles.
        shapePath.reset(0, cornerDiameter * interpolation, 180, 180 - verticalOffset);
        // Because sin(90−θ) equals cos θ, the end point is (d·i·sin θ, d·i·cos θ). For θ=30, d=10,
        // i=1 that gives about (5, 8.66).
        final float transOffset =
                (float) (Math.sin(Math.toRadians(verticalOffset)) * cornerDiameter * interpolation);
        final float transOffsetY =
                (float) (Math.sin(Math.toRadians(90 - verticalOffset)) * cornerDiameter * interpolation);
        shapePath.lineTo(transOffset, transOffsetY);
    }

}
