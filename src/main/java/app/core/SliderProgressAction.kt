/*
 * Stores each reported playback second into the screen's shared progress state.
 */
package app.core

import androidx.compose.runtime.MutableState

class SliderProgressAction(private val state: MutableState<Float>) : (Float)->Unit{
    override fun invoke(value: Float) {
        setSliderFraction(state,value)
    }
}
