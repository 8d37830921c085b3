// Stand-in for the renamed ExoPlayer class app.core.MediaDatabaseProvider (the media cache's
// database provider): the real StandaloneDatabaseProvider.
package app.core;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;

public class MediaDatabaseProvider extends StandaloneDatabaseProvider {
    public MediaDatabaseProvider(Context context) {
        super(context);
    }
}
