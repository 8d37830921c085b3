/*
 * Logs an enroll click, then sets the state true to show thanks.
 */
package app.core

import androidx.compose.runtime.MutableState

class EnrollAction(private val state: MutableState<Boolean>) : ()->Unit{

    override fun invoke() {
        Analytics.enrollClicked()
        setThanksVisible(state,true)
    }

}
