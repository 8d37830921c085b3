// Stand-in for kotlin.sequences.Sequence under the name app.core's Callback uses.
package app.core

typealias ChildSequence<T> = Sequence<T>
