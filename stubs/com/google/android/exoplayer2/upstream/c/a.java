// Stand-in for ExoPlayer's obfuscated name com.google.android.exoplayer2.upstream.c.a: the real
// DataSource.Factory (createDataSource()), under the name the app uses.
package com.google.android.exoplayer2.upstream.c;

import com.google.android.exoplayer2.upstream.DataSource;

public interface a extends DataSource.Factory {
}
