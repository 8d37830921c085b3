// Stand-in for ExoPlayer's obfuscated name com.google.android.exoplayer2.source.i (the progressive
// media source): only its factory i.a, which hands on to the real ProgressiveMediaSource.Factory;
// a(uri) is createMediaSource for that uri.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;

public final class i {
    private i() {
    }

    public static final class a {
        private final ProgressiveMediaSource.Factory factory;

        public a(DataSource.Factory dataSourceFactory) {
            factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        public MediaSource a(Uri uri) {
            return factory.createMediaSource(MediaItem.fromUri(uri));
        }
    }
}
