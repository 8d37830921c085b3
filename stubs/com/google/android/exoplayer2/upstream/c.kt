// Stand-in for ExoPlayer's obfuscated name com.google.android.exoplayer2.upstream.c: it is the
// real DataSource, so a real data source (e.g. AssetDataSource) is a c. Its factory c.a is the Java
// interface in the package of the same name (upstream/c/a.java).
package com.google.android.exoplayer2.upstream

typealias c = DataSource
