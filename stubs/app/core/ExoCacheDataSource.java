// Stand-in for the renamed ExoPlayer class app.core.ExoCacheDataSource: the real
// DefaultRenderersFactory (it fills the renderers-factory slot of PlayerFactory.create).
package app.core;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;

public class ExoCacheDataSource extends DefaultRenderersFactory {
    public ExoCacheDataSource(Context context) {
        super(context);
    }
}
