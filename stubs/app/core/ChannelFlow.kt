// Stand-in for kotlinx.coroutines' internal ChannelFlowBuilder: only what app.core's FlowBuilders uses,
// built on the public channelFlow.
package app.core

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

class ChannelFlow<T>(block: suspend ProducerScope<T>.() -> Unit) : Flow<T> by kotlinx.coroutines.flow.channelFlow(block)
