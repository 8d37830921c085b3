/*
 * Declares one method that turns a RectF's bounds into a float.
 */
package app.core;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public interface RectMeasurer {
    float measure(@NonNull RectF bounds);
}
