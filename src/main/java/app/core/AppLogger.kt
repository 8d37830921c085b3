package app.core

import android.util.Log

/**
 * Listener for library log messages (AppAnalytics and billing log through it). Only the forms
 * ExamApp.SilentLogger writes are abstract; the others hand on to them.
 */
interface LogListener {
    fun trace(tag: String, message: String)
    fun debug(tag: String, message: String)
    fun info(tag: String, message: String)
    fun warn(tag: String, message: String, tr: Throwable)
    fun error(tag: String, throwable: Throwable)
    fun warn(tag: String, message: String) = info(tag, message)
    fun error(tag: String, message: String, throwable: Throwable) = error(tag, Exception(message, throwable))
    fun logError(tag: String, message: String, throwable: Throwable) = error(tag, message, throwable)
    fun report(tag: String, throwable: Throwable) = error(tag, throwable)
}

/** Settings of a log adapter, built as `LogAdapterConfig.newBuilder()...build()`. */
class LogAdapterConfig private constructor() {
    var showThreadInfo = true
        private set
    var methodCount = 2
        private set
    var tag = "App"
        private set

    fun showThreadInfo(show: Boolean) = apply { showThreadInfo = show }
    fun methodCount(count: Int) = apply { methodCount = count }
    fun tag(tag: String) = apply { this.tag = tag }
    fun build() = this

    companion object {
        @JvmStatic fun newBuilder() = LogAdapterConfig()
    }
}

/** Writes messages to logcat under the configured tag. */
class LogAdapter(private val config: LogAdapterConfig) {
    fun log(priority: Int, message: String, tr: Throwable?) {
        val thread = if (config.showThreadInfo) "[${Thread.currentThread().name}] " else ""
        Log.println(priority, config.tag, thread + message + (tr?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }
}

/** The app's log: every message goes to each added adapter. */
object AppLogger {
    private val adapters = ArrayList<LogAdapter>()

    @JvmStatic fun addAdapter(adapter: LogAdapter) {
        adapters.add(adapter)
    }

    private fun write(priority: Int, message: String, tr: Throwable? = null) {
        adapters.forEach { it.log(priority, message, tr) }
    }

    @JvmStatic fun log(message: String) = write(Log.DEBUG, message)
    @JvmStatic fun log(message: String, tr: Throwable) = write(Log.ERROR, message, tr)
    @JvmStatic fun debug(tag: String, message: String?) = write(Log.DEBUG, "$tag: $message")
    @JvmStatic fun e(message: String) = write(Log.ERROR, message)
    @JvmStatic fun e(message: String, details: String?) = write(Log.ERROR, "$message: $details")
    @JvmStatic fun logDetail(message: String, details: String?) = e(message, details)
    @JvmStatic fun error(message: String) = write(Log.ERROR, message)
    @JvmStatic fun error(message: String, tr: Throwable) = write(Log.ERROR, message, tr)
    @JvmStatic fun error(tag: String, message: String?, tr: Throwable) = write(Log.ERROR, "$tag: $message", tr)
    @JvmStatic fun logError(message: String, tr: Throwable?) = write(Log.ERROR, message, tr)
    @JvmStatic fun logException(tr: Throwable) = write(Log.ERROR, tr.message ?: tr.toString(), tr)
    @JvmStatic fun logException(tag: String, tr: Throwable) = error(tag, tr.message, tr)
}

/** The same log under the name start-up and data code use. */
typealias LogRegistry = AppLogger

/** Writes this message to the app's log. */
fun String.logDebug() = AppLogger.log(this)
