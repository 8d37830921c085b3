/*
 * Flips the full-size player state each time it is invoked.
 */
package app.core

import androidx.compose.runtime.MutableState

class TogglePlayerAction(private val state: MutableState<Boolean>) : ()->Unit{

    override fun invoke() { togglePlayerVisible(state,!isPlayerShown(state)) }

}
