package app.core

/**
 * Extends CoroutineJob and adds a single event handler.
 */
interface ChildJob : CoroutineJob {
  fun parentCancelled(parentJob: ParentJob)
}
