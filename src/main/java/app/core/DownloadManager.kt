package app.core

import android.app.Activity
import android.widget.Toast
import ray.uk_test.R

/** The screens' front of DownloadCache: turns on the download of the video questions. */
object DownloadManager {
    @JvmStatic
    fun startMediaDownload(activity: Activity, source: String) {
        Analytics.event("Media download", source)
        DownloadCache.getInstance(activity.applicationContext).setCachingEnabled(true)
        Toast.makeText(activity, R.string.media_download_started, Toast.LENGTH_SHORT).show()
    }
}
