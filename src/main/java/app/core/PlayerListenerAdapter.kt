/*
 * A listener added to each ready player. It forwards each non-zero current second to a callback
 * and reports playback start and end to Analytics. All other player events are ignored. Since zero
 * is never forwarded, a player sitting at the start leaves the saved position unchanged.
 */
package app.core

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

class PlayerListenerAdapter(private val onSecond: (Float)->Unit) : YouTubePlayerListener{
    override fun onApiChange(youTubePlayer: YouTubePlayer) {}
    // a zero position is not reported back
    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float){ if (second!=0f) onSecond(second) }
    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {}
    override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlayerConstants.PlaybackQuality) {}
    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlayerConstants.PlaybackRate) {}
    override fun onReady(youTubePlayer: YouTubePlayer) {}
    /**
     * Only PLAYING and ENDED are logged, and every other state, such as paused or buffering, falls
     * through.
     */
    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        when (state) {
            PlayerConstants.PlayerState.PLAYING -> Analytics.videoStarted()
            PlayerConstants.PlayerState.ENDED -> Analytics.videoEnded()
            else -> {}
        }
    }
    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {}
    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}
    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {}
}
