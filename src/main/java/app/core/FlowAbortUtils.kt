package app.core

import kotlinx.coroutines.flow.FlowCollector

/**
 * Rethrows the exception unless it was raised for the given collector.
 */
fun rethrowIfForeign(
    e: AbortFlowException,
    collector: FlowCollector<*>
) {
    // Compares by identity, so only the exception raised for this collector is swallowed.
    if (e.owner !== collector) throw e
}
