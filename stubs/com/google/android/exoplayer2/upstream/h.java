// Stand-in for ExoPlayer's obfuscated name com.google.android.exoplayer2.upstream.h (the default
// HTTP data source factory for a user agent): hands on to the real DefaultHttpDataSource.Factory.
// The app's ".example" hosts are reached through HttpRequestHelper.localize (the exam.server setting).
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.c.a;

import org.fenromex.pdd.data.server.HttpRequestHelper;

public class h implements a {
    private final DataSource.Factory factory;

    public h(String userAgent) {
        factory = new ResolvingDataSource.Factory(new DefaultHttpDataSource.Factory().setUserAgent(userAgent),
                spec -> spec.withUri(Uri.parse(HttpRequestHelper.localize(spec.uri.toString()))));
    }

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }
}
