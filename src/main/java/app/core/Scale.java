/*
 * Immutable pair of X and Y scale factors; scale multiplies a long by the X factor expressed in
 * thousandths.
 */
package app.core;

public final class Scale {
    public static final Scale IDENTITY = new Scale(1.0f, 1.0f);
    public final float scaleX;
    public final float scaleY;
    public final int scaleMillis;

    public Scale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        // Example: scaleX 1.5 gives 1500, so scale(2) returns 3000. Only scaleX affects this
        // value.
        this.scaleMillis = Math.round(scaleX * 1000.0f);
    }

    public final long scale(long value) {
        return value * this.scaleMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && Scale.class == obj.getClass()) {
            Scale scale = (Scale) obj;
            return this.scaleX == scale.scaleX && this.scaleY == scale.scaleY;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return (Float.floatToRawIntBits(this.scaleX) + 527) * 31 + Float.floatToRawIntBits(this.scaleY);
    }
}
