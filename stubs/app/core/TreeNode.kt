// Stand-in for kotlinx.coroutines' internal heap class (ThreadSafeHeap, @InternalCoroutinesApi) that IndexedNode names: a type only.
package app.core

interface TreeNode<T>
