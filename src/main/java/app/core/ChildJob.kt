package app.core

/**
 * Extends Callback and adds a single event handler.
 */
interface Listener : Callback {
  fun onEvent(event: Event)
}
