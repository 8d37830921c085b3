// Stand-in for kotlinx.coroutines.MainCoroutineDispatcher under the name app.core's MainDispatchers uses.
package app.core

typealias MainDispatcher = kotlinx.coroutines.MainCoroutineDispatcher
