package app.core;

import androidx.annotation.NonNull;

import app.core.re;

/**
 * Creates a cut corner: a straight line across the corner.
 */
public class CornerPathTreatment extends re {
    public float cornerSize = -1.0F;

    public CornerPathTreatment() {
    }

    @Override
    public void a(@NonNull PathBuilder pathBuilder, float verticalOffset, float interpolation, float cornerDiameter) {
        // Starts the cut at (0, d·i), with the edge's shadow angles.
        pathBuilder.reset(0, cornerDiameter * interpolation, 180, 180 - verticalOffset);
        // Because sin(90−θ) equals cos θ, the end point is (d·i·sin θ, d·i·cos θ). For θ=30, d=10,
        // i=1 that gives about (5, 8.66).
        final float transOffset =
                (float) (Math.sin(Math.toRadians(verticalOffset)) * cornerDiameter * interpolation);
        final float transOffsetY =
                (float) (Math.sin(Math.toRadians(90 - verticalOffset)) * cornerDiameter * interpolation);
        pathBuilder.lineTo(transOffset, transOffsetY);
    }

}
