/*
 * Builds the online theory screen, which is either a scrollable page with a sample video and an
 * enroll card, or a full-size autoplaying player that takes its place. Three remembered states tie
 * it together: the last reported playback second, whether the thanks overlay shows, and whether
 * the full-size player shows. Both players write the current second into the shared progress state
 * and start from it, so switching size continues near the same point. Each switch creates a fresh
 * player view, and the old one is released when it leaves composition. The back key and the
 * player's full-size button both flip the player state.
 */
package app.core

import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import ray.uk_test.R

@Composable
fun TheoryScreen(onBackPressed : ()->Unit) {

    // Holds the last non-zero second reported by whichever player is on screen. It starts at 0, so
    // the first player begins at the start. Because it is kept with remember, it survives
    // recomposition but is lost when the screen leaves composition.
    val sliderProgress = remember { mutableStateOf(0f) }
    // Only the enroll button writes this, setting it true, and nothing here sets it false again,
    // so the overlay stays once shown.
    val thanksVisible = remember { mutableStateOf(false) }
    // True while the full-size player replaces the whole page.
    val playerVisible = remember{ mutableStateOf(false) }

    // Back is intercepted only while the full-size player shows. Pressing it then writes false,
    // which returns to the page rather than running onBackPressed.
    BackHandler(enabled = isPlayerVisible(playerVisible)) { togglePlayerVisible(playerVisible,!isPlayerShown(playerVisible)) }

    if(isPlayerVisible(playerVisible)){
        // The full-size player plays at once from the saved second, and its full-size button flips
        // the state back to false.
        VideoPlayer(modifier = Modifier.fillMaxSize(), autoPlay = true, startSeconds = getSliderProgress(sliderProgress), onSecond = SliderProgressAction(sliderProgress), onFullScreenClick = TogglePlayerAction(playerVisible) )
    } else {
        Column(modifier = Modifier.verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {
            TopAppBar {
                IconButton(onClick = onBackPressed,
                           content = TheoryScreenContent.backButtonContent())
                Spacer(modifier = Modifier.width(32.dp))
                Text(text = "Онлайн теория", style = MaterialTheme.typography.h6)
            }
            Box(contentAlignment = Alignment.TopStart, modifier = Modifier.contentArea()) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Spacer(modifier = Modifier
                        .height(16.dp)
                        .fillMaxWidth())
                    Card(elevation = 3.dp, modifier = Modifier.padding(horizontal = 16.dp), shape = RoundedCornerShape(4.dp)) {
                        Column(modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)) {
                            Text(text = "Пример видео из курса", style = sectionTextStyle())
                            Spacer(modifier = Modifier.height(12.dp))

                            Box(modifier = Modifier
                                .fillMaxWidth()
                                .background(color = Color.LightGray), contentAlignment = Alignment.Center) {
                                // The inline player is only cued at the saved second, not played,
                                // so after returning from full size it waits paused near where
                                // playback stopped. Its full-size button flips the state to true.
                                showVideoPlayer(modifier = Modifier.aspectRatio(1.74f), autoPlay = false, startSeconds = getSliderFraction(sliderProgress), onSecond = SliderProgressAction(sliderProgress), onFullScreenClick = TogglePlayerAction(playerVisible))
                            }
                        }
                    }


                    Spacer(modifier = Modifier
                        .height(16.dp))
                    Card(elevation = 2.dp, modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(), shape = RoundedCornerShape(4.dp), border = BorderStroke(width = 1.dp, color = colorResource(id = R.color.mainGreen))) {
                        Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(text = "Интерактивный", color = colorResource(id = R.color.mainGreen), style = MaterialTheme.typography.h5)
                            Text(text = "курс", color = colorResource(id = R.color.secondaryTextColor), style = sectionTextStyle())
                            Spacer(modifier = Modifier.height(12.dp))
                            Text(text = "Запись уроков по теории. Без срока обучения и расписания", textAlign = TextAlign.Center, modifier = Modifier.padding(horizontal = 32.dp), style = MaterialTheme.typography.subtitle2)
                            Spacer(modifier = Modifier.height(16.dp))
                            // A new EnrollAction is built on every recomposition, but it holds
                            // only the state reference, so each instance behaves the same.
                            Button(onClick = EnrollAction(thanksVisible), modifier = Modifier.fillMaxWidth().height(48.dp),
                                   elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                                   colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.mainGreen), contentColor = Color.White), content = TheoryScreenContent.enrollButtonContent()
                            )
                        }
                    }
                }
                // This is drawn after the page column inside the same Box, so it lies on top of
                // the cards, pinned to the bottom-end corner.
                if(isThanksVisible(thanksVisible)){
                    Box(contentAlignment = Alignment.TopStart, modifier = Modifier
                        .align(alignment = Alignment.BottomEnd)
                        .padding(end = 32.dp, bottom = 72.dp)) {
                        Image(painterResource(id = R.drawable.thanks_for_trust_back), contentDescription = "")
                        Text(text = "Спасибо за ваше доверие, мы работаем над этой функцией.", style = MaterialTheme.typography.subtitle2, color = Color.White, modifier = Modifier
                            .width(202.dp)
                            .padding(start = 10.dp, end = 10.dp, top = 8.dp, bottom = 16.dp))
                    }
                }
            }
            Spacer(modifier = Modifier.height(height = 40.dp))
        }
    }
}

/**
 * These are plain read and write helpers over the screen's state holders. A write recomposes every
 * composable that reads that state.
 */
private fun getSliderProgress(state: MutableState<Float>): Float  = state.value
private fun setSliderProgress(state: MutableState<Float>, value: Float){ state.value = value }
private fun isThanksVisible(state: MutableState<Boolean>): Boolean  = state.value
private fun setBooleanState(state: MutableState<Boolean>, value: Boolean){ state.value = value }
private fun isPlayerVisible(state: MutableState<Boolean>): Boolean  = state.value
private fun setPlayerState(state: MutableState<Boolean>, value: Boolean){ state.value = value }

@Composable
private fun VideoPlayer(autoPlay: Boolean, startSeconds: Float, onFullScreenClick: ()->Unit = NoOpAction, modifier: Modifier, onSecond: (Float)->Unit) {
    // The view made below, released (its web view and player) when this player leaves
    // composition: on a switch to or from full size, or when the screen goes.
    val playerView = remember { arrayOfNulls<YouTubePlayerView>(1) }
    // The key is the remembered array, so the effect is set up once per player instance. Release
    // acts on whatever view the factory stored and does nothing if the factory never ran.
    DisposableEffect(playerView) { onDispose { playerView[0]?.release() } }
    AndroidView(factory = { context ->
        YouTubePlayerView(context).apply {
            // The view is stored so that onDispose can reach it later.
            playerView[0] = this
            // autoPlay and startSeconds are captured when the view is created. AndroidView runs
            // its factory only once, so later progress updates do not restart or seek this view.
            this.getYouTubePlayerWhenReady(PlayerReadyCallback(autoPlay = autoPlay, startSeconds = startSeconds, onSecond = onSecond))
            this.playerUiController.apply {
                // The player's own full-size button is routed to the caller, which in TheoryScreen
                // flips the player state.
                setFullScreenButtonClickListener { onFullScreenClick() }
                showYouTubeButton(false)
            }
            // The view fills whatever area the modifier gives the AndroidView.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }, modifier = modifier.background(Color.Yellow))
}

/**
 * These public wrappers let the action classes in this package read and write the same states as
 * the screen.
 */
fun isPlayerShown(state: MutableState<Boolean>): Boolean = isPlayerVisible(state)
private fun getSliderFraction(state: MutableState<Float>): Float = getSliderProgress(state)
fun setSliderFraction(state: MutableState<Float>, value: Float) = setSliderProgress(state, value)
fun setThanksVisible(state: MutableState<Boolean>, value: Boolean) = setBooleanState(state, value)

/**
 * This forwards every argument to VideoPlayer unchanged, in the same parameter order.
 */
@Composable
private fun showVideoPlayer(autoPlay: Boolean, startSeconds: Float, onFullScreenClick: ()->Unit = NoOpAction, modifier: Modifier, onSecond: (Float)->Unit) =
    VideoPlayer(autoPlay, startSeconds, onFullScreenClick, modifier, onSecond)

/**
 * This sets the value rather than flipping it, so callers pass the negated current value to get a
 * toggle.
 */
fun togglePlayerVisible(state: MutableState<Boolean>, value: Boolean) = setPlayerState(state, value)
