/*
 * Lazily builds one process-wide ExoPlayer SimpleCache in the app's media cache folder, evicting
 * least recently used data beyond 512 MB.
 */
package app.core

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

class CacheProvider {
    companion object {
        @Volatile private var instance: SimpleCache? = null

        fun getOrCreate(ctx: Context): SimpleCache {
            // Double-checked locking on the volatile field; the inner check stops two threads from
            // each creating a SimpleCache over the same folder.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        val can = LeastRecentlyUsedCacheEvictor(512L * 1024 * 1024)       // 512 МБ
                        val prov = StandaloneDatabaseProvider(ctx)
                        instance = SimpleCache(File(ctx.cacheDir, "media"), can, prov)
                    }
                }
            }
            return instance!!
        }
    }
}
