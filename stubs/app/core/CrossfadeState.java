// Stand-in for the constant state of the image-loading library's crossfade drawable (from AOSP TransitionDrawable's
// LayerState) under the name CrossfadeDrawable uses: only the members it uses.
package app.core;

import android.graphics.drawable.Drawable;

public class CrossfadeState extends Drawable.ConstantState {
    public int changingConfigs;
    public int cachedChangingConfigs;

    public CrossfadeState(CrossfadeState state) {
    }

    @Override
    public Drawable newDrawable() {
        return new CrossfadeDrawable(this);
    }

    @Override
    public int getChangingConfigurations() {
        return changingConfigs;
    }
}
