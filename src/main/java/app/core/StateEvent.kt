package app.core

/**
 * EventBus event: the question timers pause while the problem poll is open (isPaused).
 */
open class StateEvent {
    @JvmField
    var opened: Boolean = false

    val isPaused: Boolean
        get() = opened
}

/** The same event as the quiz screen posts it when its problem poll opens or closes. */
class PollStateEvent : StateEvent()

/** EventBus event: the question pager came to rest on a page. */
class RefreshEvent
