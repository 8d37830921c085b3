// Stand-in for the android-youtube-player 10.x player controls (YouTubePlayerView.playerUiController),
// which the served 12.x player no longer has: only the calls the app makes. The full-screen button is
// a plain button over the real player view; the YouTube button is not drawn at all.
package app.core

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

val YouTubePlayerView.playerUiController: PlayerUiController get() = PlayerUiController(this)

class PlayerUiController(private val view: YouTubePlayerView) {
    fun setFullScreenButtonClickListener(listener: View.OnClickListener) {
        val button = view.findViewWithTag(FULL_SCREEN_BUTTON) ?: ImageButton(view.context).apply {
            tag = FULL_SCREEN_BUTTON
            contentDescription = "Full screen"
            setImageResource(android.R.drawable.ic_menu_crop)
            setBackgroundColor(0x80000000.toInt())
            view.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        }
        button.setOnClickListener(listener)
    }

    fun showYouTubeButton(show: Boolean) {
    }

    companion object {
        const val FULL_SCREEN_BUTTON = "fullScreenButton"
    }
}
