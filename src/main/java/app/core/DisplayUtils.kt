/*
 * Answers screen-size, night-mode, network and installer questions from the Context's resources
 * and system services. Every method is static and keeps no state, reading the current
 * configuration on each call.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build

/** Screen, theme and device facts. */
object DisplayUtils {
    /**
     * Smallest width of at least 600dp holds in both orientations; isWideScreen tests the current
     * width against 480dp, so its answer can change on rotation.
     */
    @JvmStatic fun isTablet(ctx: Context) = ctx.resources.configuration.smallestScreenWidthDp >= 600
    @JvmStatic fun isLargeScreen(ctx: Context) = isTablet(ctx)
    @JvmStatic fun isWideScreen(ctx: Context) = ctx.resources.configuration.screenWidthDp >= 480
    @JvmStatic fun getScreenWidth(ctx: Context) = ctx.getScreenWidth()
    @JvmStatic fun dpToPx(ctx: Context, dp: Float) = (dp * ctx.resources.displayMetrics.density).toInt()

    /**
     * The mask keeps only the night bits of uiMode, so an undefined night mode counts as not
     * night.
     */
    @JvmStatic fun isNightMode(ctx: Context) =
        ctx.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    @JvmStatic fun isDarkTheme(act: Activity) = isNightMode(act)
    @JvmStatic fun isDarkMode(ctx: Context) = isNightMode(ctx)

    @Suppress("DEPRECATION")
    @JvmStatic fun isNetworkAvailable(ctx: Context): Boolean {
        val manager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the info is null and the comparison gives false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** The store that installed the app, or "unknown" (e.g. installed by hand). */
    @JvmStatic fun getInstallSource(ctx: Context): String {
        val pm = ctx.packageManager
        val source = try {
            // API 30 and up uses getInstallSourceInfo, older versions the deprecated call; any
            // exception, such as a missing package, falls to null and so to "unknown".
            if (Build.VERSION.SDK_INT >= 30) pm.getInstallSourceInfo(ctx.packageName).installingPackageName
            else @Suppress("DEPRECATION") pm.getInstallerPackageName(ctx.packageName)
        } catch (e: Exception) {
            null
        }
        return source ?: "unknown"
    }
}

