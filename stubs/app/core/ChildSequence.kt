// Stand-in for kotlin.sequences.Sequence under the name app.core's CoroutineJob uses.
package app.core

typealias ChildSequence<T> = Sequence<T>
