// Stand-in for ExoPlayer's obfuscated name com.google.android.exoplayer2.upstream.h (the default
// HTTP data source factory for a user agent): hands on to the real DefaultHttpDataSource.Factory.
package com.google.android.exoplayer2.upstream;

import com.google.android.exoplayer2.upstream.c.a;

public class h implements a {
    private final DataSource.Factory factory;

    public h(String userAgent) {
        factory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent);
    }

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }
}
