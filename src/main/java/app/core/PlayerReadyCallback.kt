/*
 * Once the player is ready, this loads or cues one fixed video at startSeconds, then attaches the
 * progress listener.
 */
package app.core

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback

class PlayerReadyCallback(private val autoPlay: Boolean, private val startSeconds: Float, private val onSecond: (Float)->Unit) : YouTubePlayerCallback {
    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
        // loadVideo starts playback, while cueVideo only prepares the video at startSeconds until
        // play is pressed.
        if(autoPlay){
            youTubePlayer.loadVideo(videoId = "uhIt41TBnvQ", startSeconds = startSeconds)
        } else {
            youTubePlayer.cueVideo(videoId = "uhIt41TBnvQ", startSeconds = startSeconds)
        }
        youTubePlayer.addListener(PlayerListenerAdapter(onSecond= onSecond))
    }
}
