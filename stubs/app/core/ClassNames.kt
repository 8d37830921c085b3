// Stand-in for kotlinx.coroutines' internal classSimpleName: only the members app.core's files use.
package app.core

object ClassNames {
    fun simpleName(any: Any): String = any::class.java.simpleName
}
