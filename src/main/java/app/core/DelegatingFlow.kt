package app.core

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

/**
 * Delegates to the wrapped StateFlow and holds a reference to a job.
 */
class DelegatingFlow<T>(
    private val flow: StateFlow<T>,
    @Suppress("unused") val job: Job
) : StateFlow<T> by flow, FlowMarker
