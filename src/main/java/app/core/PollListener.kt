package app.core

import android.widget.TextView

/**
 * A screen with the numbered question stripe: it draws each stripe cell. The other calls are
 * notices a screen may take.
 */
interface PollListener {
    fun bindStripeItem(tv: TextView, position: Int)

    fun onPollClosed() {}

    fun onAdDismissed() {}
}

typealias StripeListener = PollListener
typealias ResultCallbacks = PollListener
