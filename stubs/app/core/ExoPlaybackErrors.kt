// Stand-in for ExoPlayer's obfuscated field ExoPlaybackException.a: the real field `type`
// (0 source, 1 renderer, 2 unexpected, 3 remote), under the name the app reads.
package app.core

import com.google.android.exoplayer2.ExoPlaybackException

val ExoPlaybackException.a: Int
    get() = type
