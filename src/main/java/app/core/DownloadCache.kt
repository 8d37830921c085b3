/*
 * Keeps local copies of the video files that QuestionRepository questions refer to, under the
 * app's pl_videos directory, and reports how many are present. Construction clears the log file,
 * sets up FileDownloader and calls startDownloadManager. That method scans the questions into a
 * queue of (media name, file existed) pairs on the main thread, then downloads each entry that is
 * not ready on an IO coroutine. A file counts as ready only when it exists on disk and its
 * per-media preference flag is true; each completion sets that flag and advances the progress
 * LiveData. Failed downloads go to RetryDownloadTask, which shares errorsCounter and failedItems
 * with this class.
 */
package app.core

import android.content.Context
import android.os.Handler
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.core.FileDownloader
import app.core.DownloaderConfig
import app.core.DownloadProgress
import app.core.DownloadListener
import app.core.DownloadError
import org.joda.time.DateTime
import java.io.File
import java.util.ConcurrentModificationException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Both constructor arguments are only read during construction; getInstance always passes false
 * for loggingEnabled, so writeLog and writeErrorLog return at once for that instance.
 */
class DownloadCache(
      ctx: Context,
      loggingEnabled: Boolean,
) {

    companion object {
        @Volatile private var appInstance: DownloadCache? = null

        /**
         * Double-checked creation: the volatile read skips the lock once an instance exists, and
         * the second check inside synchronized stops two threads from each building one, which
         * would run two scans and download passes.
         */
        fun getInstance(ctx: Context) = appInstance ?: synchronized(this) {
            appInstance ?: DownloadCache(ctx, false).also { appInstance = it }
        }
    }

    internal val context: Context = ctx
    private val baseUrl = "https://video.cdn-host.example/caching/"
    private val prefCachingKey = "pref_caching_enabled"
    private val prefKeyPrefix = "pref_media_downloaded_"
    private var loggingEnabled = loggingEnabled

    private var totalCount: Int = 0
    private var downloadedCount: Int = 0

    private var scanning = false
    /**
     * Each pair holds the media file name and whether its file existed when queued; the
     * copy-on-write list lets the download loop iterate a snapshot while onDownloadComplete swaps
     * entries.
     */
    private val queue = CopyOnWriteArrayList<Pair<String, Boolean>>()
    /**
     * Keyed by the whole pair, so an entry that was replaced with second = true starts a fresh
     * count; RetryDownloadTask reads and updates this map.
     */
    internal val errorsCounter = HashMap<Pair<String, Boolean>, Int>()
    /**
     * Holds items whose download got a 404; downloadItem fetches these from the second base
     * location instead of baseUrl.
     */
    internal val failedItems = ArrayList<Pair<String, Boolean>>()

    private val progressLiveData = MutableLiveData(0)
    val progress: LiveData<Int>
        get() = progressLiveData

    private var initialized = false
    private lateinit var logsFile: File
    /**
     * The identity hash tells apart log lines written by different instances to the same file.
     */
    val logTag: String
        get() = "[${System.identityHashCode(this)}]"

    init {
        if (!initialized) {
            initialized = true

            // Each construction starts a new log file, so earlier log content is deleted.
            logsFile = File("${context.filesDir}/logs.txt")
            if (logsFile.exists()) {
                logsFile.delete()
            }
            writeLog("initialize")

            val config = DownloaderConfig.newBuilder()
                .setReadTimeout(30 * 1000)
                .setConnectTimeout(30 * 1000)
                .build()
            FileDownloader.initialize(context, config)

            startDownloadManager()
        }
    }

    fun getLogsFile(): File = logsFile

    /**
     * Gives for example [9:5:3:42]; fields are not zero-padded, and each part reads the clock
     * again.
     */
    private fun timestamp(): String {
        return "[" + DateTime.now().hourOfDay().get() + ":" + DateTime.now().minuteOfHour()
            .get() + ":" + DateTime.now().secondOfMinute().get() + ":" + DateTime.now()
            .millisOfSecond().get() + "]"
    }

    fun isCachingEnabled(): Boolean = PrefsHelper.getPreferences(context)
        .getBoolean(prefCachingKey, false)

    private fun isMediaDownloaded(mediaItem: Pair<String, Boolean>): Boolean {
        return PrefsHelper.getPreferences(context)
            .getBoolean(prefKeyPrefix + mediaItem.first, false)
    }

    private fun hasLocalFile(mediaItem: Pair<String, Boolean>): Boolean =
        File("${context.filesDir}/pl_videos/${mediaItem.first}").exists()

    /**
     * If either the file or the flag is missing, the flag is reset to false, so a file that
     * reappears later is not counted until another completion sets the flag again.
     */
    fun isMediaReady(mediaItem: Pair<String, Boolean>): Boolean {
        val ready = hasLocalFile(mediaItem) && isMediaDownloaded(mediaItem)
        if (!ready) {
            setMediaDownloaded(mediaItem, false)
        }
        return ready
    }

    fun writeErrorLog(msg: String, ex: Throwable?) {
        if (!loggingEnabled) return

        logsFile.appendText("$logTag ${timestamp()}  • $msg\n" + if (ex != null) Log.getStackTraceString(ex) else "")

        LogRegistry.logError(msg, ex)
    }

    fun writeLog(message: String) {
        if (!loggingEnabled) return
        logsFile.appendText("$logTag ${timestamp()}  --- $message\n")
        LogRegistry.log(message)
    }

    private fun scanSavedMedia() {
        // Prevents overlapping scans; the flag is cleared on both the success path and the
        // exception path.
        if (scanning) return
        scanning = true
        // Pending downloads are cancelled because the queue they came from is about to be rebuilt.
        FileDownloader.cancelAll()
        val startTime = DateTime.now().millis
        writeLog("Начало сканирования")

        totalCount = 0
        downloadedCount = 0

        queue.clear()
        failedItems.clear()

        try {
            for (qi in QuestionRepository.questions) {
                if (qi.isImageMissing(context)) {

                    // skip duplicates
                    val alreadyQueued = queue.firstOrNull { item -> item.first == qi.media!! } != null
                    // Several questions can share one media name; queueing it once keeps
                    // totalCount equal to the number of distinct files.
                    if (alreadyQueued) {
                        writeLog("skip ${qi.id} video, because already added to tasks")
                        continue
                    }
                    totalCount++

                    val videoPath = "${context.filesDir}/pl_videos/${qi.media}"
                    val fileExists = File(videoPath).exists()
                    val mediaItem = Pair(qi.media!!, fileExists)

                    queue.add(mediaItem)

                    // Files that are already ready count toward progress at once, and the download
                    // loop skips them.
                    if (isMediaReady(mediaItem)) {
                        downloadedCount++
                    }
                }
            }
            updateProgress()
            writeLog("Конец сканирования, время ${DateTime.now().millis - startTime}ms $this")
            scanning = false

        } catch (e: java.lang.Exception) {
            writeErrorLog("scanSavedMedia exception", e)
            scanning = false
        }
    }

    fun setCachingEnabled(v: Boolean) {
        val editor = PrefsHelper.getPreferences(context).edit()
        editor.putBoolean(prefCachingKey, v)
        // commit writes synchronously, so the flag is stored before startDownloadManager's IO
        // coroutine checks isCachingEnabled.
        editor.commit()

        if (v) startDownloadManager()
        else stopAllDownloads()
    }

    private fun setMediaDownloaded(mediaItem: Pair<String, Boolean>, v: Boolean) {
        val editor = PrefsHelper.getPreferences(context).edit()
        editor.putBoolean(prefKeyPrefix + mediaItem.first, v)
        editor.commit()
    }

    fun startDownloadManager(): Job {
        // The scan runs first on the main thread, because the download loop reads the queue it
        // builds. The inner coroutine runs in its own scope, so the returned Job does not own it.
        return CoroutineScope(Dispatchers.Main).launch {
            scanSavedMedia()
            CoroutineScope(Dispatchers.IO).launch {
                if (!isCachingEnabled()) return@launch

                try {
                    writeLog("scan finished, startDownload")
                    // Retry counts start again from zero on each download pass.
                    errorsCounter.clear()
                    createCacheDir()

                    for (mediaItem in queue) {
                        if (isMediaReady(mediaItem)) continue
                        downloadItem(mediaItem)
                    }

                } catch (e: ConcurrentModificationException) {
                    writeErrorLog("startDownloadManager exception", e)
                }
            }
        }
    }

    fun stopAllDownloads() {
        writeLog("stopAllDownloads")
        FileDownloader.cancelAll()
    }

    private fun updateProgress() {
        // For example, 3 of 8 ready gives 3 / 8 * 100 = 37.5, truncated to 37. With totalCount 0
        // the float division gives NaN, which toInt turns into 0.
        val newProgress = (downloadedCount.toFloat() / totalCount * 100).toInt()
        val currentProgress = progressLiveData.value!!
        if (newProgress != currentProgress) {
            // postValue can be called from any thread; this method runs both from the main-thread
            // scan and from download callbacks.
            progressLiveData.postValue(newProgress)
        }
    }

    private fun createCacheDir() {
        val dir = File("${context.filesDir}/pl_videos")
        try {
            if (!dir.exists()) {
                writeLog("making directories")
                dir.mkdirs()
            }
        } catch (e: Exception) {
            writeErrorLog("Exception", e)
        }
    }

    /**
     * Only the files are removed and the per-media flags stay true, but isMediaReady resets a flag
     * when it finds its file gone.
     */
    fun clearCache() {
        val dir = File("${context.filesDir}/pl_videos")
        if (dir.exists()) {
            dir.deleteRecursively()
        }
        writeLog("clearing cache")
        progressLiveData.postValue(0)
    }

    /**
     * afterError only changes which completion message is logged.
     */
    internal fun downloadItem(mediaItem: Pair<String, Boolean>, afterError: Boolean = false) {
        // items that earlier failed with 404 are fetched from the alternative location
        val newVideoAppended = failedItems.contains(mediaItem)
        // Items that got a 404 are fetched from the second base location.
        val dir = if (!newVideoAppended) baseUrl else "https://video.cdn-host.example/new/"

        val videoUrl = "$dir${mediaItem.first}"
        FileDownloader.download(videoUrl, "${context.filesDir}/pl_videos", mediaItem.first)
            .build()
            .setOnStartListener { logDownloadStart(mediaItem) }
            .setOnPauseListener { onDownloadPaused() }
            .setOnResumeListener { onDownloadResumed() }
            .setOnProgressListener { step -> onDownloadStep(step) }

            .start(object : DownloadListener {
                override fun onError(error: DownloadError) {
                    val msg =
                        "download error " + mediaItem.first + "  hasInternet:" + DisplayUtils.isNetworkAvailable(context) +
                                "  isConnectionError: " + error.isConnectionError + "  isServerError: " + error.isServerError + " responseCode: " + error.responseCode + " "
                    writeErrorLog(msg, error.connectionException)

                    // No retry is scheduled while caching is off.
                    if (!isCachingEnabled()) return

                    val handler = Handler()
                    // The retry runs 7000 ms later through RetryDownloadTask, which either starts
                    // another attempt or gives up.
                    handler.postDelayed(
                        RetryDownloadTask(this@DownloadCache, mediaItem, error),
                        7000
                    )
                }

                override fun onDownloadComplete() {
                    // Caching was turned off during the download, so the finished file is deleted
                    // instead of kept.
                    if (!isCachingEnabled()) {
                        val f = File("${context.filesDir}/pl_videos/${mediaItem.first}")
                        if (f.exists()) f.delete()
                        return
                    }
                    // A completion for an item that is already flagged does not count it twice.
                    if (isMediaReady(mediaItem)) {
                        writeLog("download complete already downloaded " + mediaItem.first)
                        return
                    }
                    downloadedCount++

                    queue.remove(mediaItem)
                    // Replacing the pair with second = true records that the file now exists; the
                    // next scan rebuilds the whole queue anyway.
                    queue.add(mediaItem.copy(second = true))

                    if (afterError) {
                        writeLog("download complete after error for " + mediaItem.first)
                    } else {
                        writeLog("download complete for " + mediaItem.first)
                    }
                    setMediaDownloaded(mediaItem, true)
                    updateProgress()
                }
            })
    }

    private fun logDownloadStart(mediaItem: Pair<String, Boolean>) {
        writeLog("download start for " + mediaItem.first)
    }

    /**
     * These handlers are empty, so progress, pause and resume events have no effect.
     */
    private fun onDownloadStep(step: DownloadProgress) {}

    private fun onDownloadResumed() {}

    private fun onDownloadPaused() {}
}
