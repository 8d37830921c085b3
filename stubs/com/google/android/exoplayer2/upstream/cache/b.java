// Stand-in for ExoPlayer's obfuscated name com.google.android.exoplayer2.upstream.cache.b (the cache
// data source factory): hands on to the real CacheDataSource.Factory, reading through the cache and
// filling it from the upstream factory.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.c.a;

public class b implements a {
    private final DataSource.Factory factory;

    public b(Cache cache, DataSource.Factory upstreamFactory) {
        factory = new CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstreamFactory);
    }

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }
}
