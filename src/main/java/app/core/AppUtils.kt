package app.core

import android.content.Context
import android.content.pm.PackageManager

/**
 * The app's version as analytics reports it, and whether this start follows an update: the
 * version seen at the previous start is kept in prefs "AppUtils".
 */
object AppUtils {
    private const val KEY = "last_version"
    private var updated = false

    /** Remembers the current version; a different one stored before means the app was updated. */
    @JvmStatic fun init(ctx: Context) {
        val prefs = ctx.getSharedPreferences("AppUtils", Context.MODE_PRIVATE)
        val last = prefs.getString(KEY, null)
        val current = getVersion(ctx)
        updated = last != null && last != current
        prefs.edit().putString(KEY, current).apply()
    }

    @JvmStatic fun isAppUpdated(ctx: Context) = updated

    @JvmStatic fun hasVersion(ctx: Context) = getVersion(ctx).isNotEmpty()

    @JvmStatic fun getVersion(ctx: Context): String = try {
        ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}
