/*
 * Provides top-level builders that wrap a suspending block in a ChannelFlow or a SafeFlow. The
 * opt-in allows BuilderInference, so T is inferred from what the block emits or sends.
 */
@file:OptIn(kotlin.experimental.ExperimentalTypeInference::class)

package app.core

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public fun <T> channelFlow(@BuilderInference block: suspend ProducerScope<T>.() -> Unit): Flow<T> = ChannelFlow(block)
public fun <T> flow(@BuilderInference block: suspend FlowCollector<T>.() -> Unit): Flow<T> = SafeFlow(block)
