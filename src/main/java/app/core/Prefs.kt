/*
 * Gives Java and Kotlin callers static and extension entry points that forward to helpers defined
 * elsewhere in the package. Many names reach the same target: the five preference getters and both
 * Context extensions return the default store. The three app-context getters share one target, and
 * visible and setVisible share another. changeVisibility chooses between the plain switch and the
 * faded one, and setVisibleAnimated performs the fade.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

/**
 * The preference and view helpers of Extensions.kt under the names their callers use. Every
 * caller shares one store: the default preferences (the file MyBackupAgent backs up).
 */
object PrefsHelper {
    @JvmStatic fun prefs(ctx: Context): SharedPreferences = ctx.getDefaultPrefs()
    @JvmStatic fun getPreferences(ctx: Context) = prefs(ctx)
    @JvmStatic fun getPrefs(ctx: Context) = prefs(ctx)
    @JvmStatic fun getDefaultPrefs(ctx: Context) = prefs(ctx)
    @JvmStatic fun defaultPrefs(ctx: Context) = prefs(ctx)
    @JvmStatic fun getAppContext(act: Activity) = act.getAppContextOf()
    @JvmStatic fun getAppContextOf(act: Activity) = act.getAppContextOf()
    @JvmStatic fun appContext(act: Activity) = act.getAppContextOf()
    @JvmStatic fun visible(view: View, visible: Boolean) = view.applyVisibility(visible)
    @JvmStatic fun setVisible(view: View, visible: Boolean) = view.applyVisibility(visible)
    @JvmStatic fun hide(view: View) = view.applyVisibility(false)
    @JvmStatic fun openUrl(act: Activity, url: String) = act.openUrl(url)
    @JvmStatic fun startActivityWithExtras(act: Activity, cls: Class<*>) = act.startActivityWithExtras(cls)
    @JvmStatic fun clickableText(text: SpannableString, part: String, color: Int, onClick: () -> Unit): CharSequence =
        text.addColoredClickableSpan(part, color, onClick)
    @JvmStatic fun colorOf(@ColorRes colorRes: Int, ctx: Context) = getColorCompat(colorRes, ctx)
    @JvmStatic fun getColor(@ColorRes colorRes: Int, ctx: Context) = getColorCompat(colorRes, ctx)
    @JvmStatic fun setTint(view: ImageView, @ColorRes colorRes: Int) = view.tintImage(colorRes)
    @JvmStatic fun screenWidth(ctx: Context) = ctx.getScreenWidth()
    @JvmStatic fun dpToPx(dp: Int) = app.core.dpToPx(dp)
    @JvmStatic fun dimenPx(ctx: Context, @DimenRes resId: Int) = ctx.getDimenPixels(resId)
    @JvmStatic fun fromHtml(text: String): CharSequence = text.parseHtml()
    @JvmStatic fun doAfterLayout(view: View, action: () -> Unit) = view.onMeasured(action)
    @JvmStatic fun changeVisibility(view: View, visible: Boolean, animate: Boolean) =
        if (animate) setVisibleAnimated(view, visible) else setVisible(view, visible)

    /** Shows or hides the view with a short fade; a view already in that state is left alone. */
    @JvmStatic fun setVisibleAnimated(view: View, visible: Boolean) {
        // Only View.VISIBLE counts as shown, so GONE and INVISIBLE both count as hidden. Hiding
        // either one again does nothing, and either can be faded in.
        if ((view.visibility == View.VISIBLE) == visible) return
        // The view is made VISIBLE in both directions so that the fade can be seen. A fade-in
        // starts from alpha 0, and a fade-out starts from alpha 1.
        view.alpha = if (visible) 0f else 1f
        view.visibility = View.VISIBLE
        // The target visibility is applied only in the end action, after the 200 ms fade. Until
        // then a view being hidden stays VISIBLE while its alpha falls to 0.
        view.animate().alpha(if (visible) 1f else 0f).setDuration(200)
            .withEndAction { view.applyVisibility(visible) }
    }
}

/**
 * Prefs names the same object, so Prefs.prefs(ctx) and PrefsHelper.prefs(ctx) are one call.
 */
typealias Prefs = PrefsHelper

fun View.setShown(visible: Boolean) = applyVisibility(visible)

fun Context.prefs(): SharedPreferences = PrefsHelper.prefs(this)

fun Context.appPreferences(): SharedPreferences = PrefsHelper.prefs(this)
