// Stand-in for kotlinx.coroutines' internal SafeFlow: only what app.core's FlowBuilders uses.
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SafeFlow<T>(private val block: suspend FlowCollector<T>.() -> Unit) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = collector.block()
}
