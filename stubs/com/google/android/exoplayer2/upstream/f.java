// Stand-in for ExoPlayer's obfuscated name com.google.android.exoplayer2.upstream.f (the default
// data source factory for a context and user agent): hands on to the real DefaultDataSource.Factory
// over a DefaultHttpDataSource.Factory with that user agent.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.c.a;

public class f implements a {
    private final DataSource.Factory factory;

    public f(@Nullable Context context, String userAgent) {
        factory = new DefaultDataSource.Factory(context, new DefaultHttpDataSource.Factory().setUserAgent(userAgent));
    }

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }
}
