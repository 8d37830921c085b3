package app.core

public fun <T> channelFlow(@BuilderInference block: suspend ProducerScope<T>.() -> Unit): Flow<T> = ChannelFlow(block)
public fun <T> flow(@BuilderInference block: suspend SendScope<T>.() -> Unit): Flow<T> = SafeFlow(block)
