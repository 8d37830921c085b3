// Stand-in for kotlinx.coroutines' internal Result.toState(): only the members app.core's files use.
package app.core

object ResultUtil {
    fun <T> toState(result: Result<T>): Any? = result.getOrElse { ExceptionResult(it) }
}
