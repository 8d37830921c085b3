// Stand-in for kotlinx.coroutines.flow.FlowCollector under the name app.core's FlowBuilders uses.
package app.core

typealias SendScope<T> = kotlinx.coroutines.flow.FlowCollector<T>
