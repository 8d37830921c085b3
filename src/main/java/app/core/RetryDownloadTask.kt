/*
 * Runs as a delayed retry for one failed download. It counts failures per item in the shared
 * errorsCounter and either starts the download again or, on the third failure, reports the error
 * through YandexMetrica.
 */
package app.core

import com.yandex.metrica.YandexMetrica

class RetryDownloadTask(
    private val downloadCache: DownloadCache,
    private val mediaItem: Pair<String, Boolean>,
    private val error: DownloadError,
) : Runnable {

    override fun run() {
        if (!downloadCache.isCachingEnabled()) return

        if (downloadCache.errorsCounter.containsKey(mediaItem)) {
            val count = downloadCache.errorsCounter[mediaItem]!! + 1
            downloadCache.errorsCounter[mediaItem] = count
        } else {
            downloadCache.errorsCounter[mediaItem] = 1
        }

        // Counts 1 and 2 lead to a retry, so an item gets at most three attempts per pass before
        // the error is reported.
        if (downloadCache.errorsCounter[mediaItem]!! < 3) {
            // A 404 marks the item, so downloadItem switches to the second base location for this
            // and later attempts.
            if (error.responseCode == 404 && !downloadCache.failedItems.contains(mediaItem)) {
                downloadCache.failedItems.add(mediaItem)
            }
            downloadCache.downloadItem(mediaItem, true)
        } else {
            YandexMetrica.reportError(
                "Ошибка загрузки видео после 3 попыток (has internet:" + DisplayUtils.isNetworkAvailable(
                    downloadCache.context
                ) + ")",
                error.connectionException
            )
        }
    }
}
