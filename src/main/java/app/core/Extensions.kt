/*
 * Top-level extension and helper functions for intents, preferences, keyboard control, tinting,
 * screen size, JSON lookup, bitmaps and text spans. They share no state, and most are inline
 * wrappers over single Android or Gson calls. onMeasured keeps a layout listener registered until
 * the view first has a non-zero size.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.TintAwareDrawable
import androidx.core.text.HtmlCompat
import androidx.preference.PreferenceManager
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.InputStream

inline fun Activity.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

inline fun Context.getDimenPixels(@DimenRes resId: Int) = resources.getDimension(resId).toInt()

inline fun Activity.getAppContextOf(): Context = applicationContext

/**
 * The literal text null also counts as blank: "null", "" and "  " give true, while "nul" gives
 * false.
 */
inline fun isBlankOrNullString(s: String?): Boolean = s.isNullOrBlank() || s == "null"

inline fun Context.getDefaultPrefs(): SharedPreferences {
    return PreferenceManager.getDefaultSharedPreferences(this)
}

/**
 * The failure when there is no ViewGroup parent is swallowed, so a detached view is left as it is.
 */
inline fun View.removeFromParent() = try {
    (parent as ViewGroup).removeView(this)
} catch (_: Exception) {
}

inline fun View.setSelectableBackground() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

inline fun Context.focusAndShowKeyboard(view: View) {
    view.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(view, 0)
}

/**
 * The extras lambda fills a fresh Bundle that is copied into the intent; with the default lambda
 * the bundle is empty.
 */
inline fun <T> Context.startActivityWithExtras(it: Class<T>, extras: Bundle.() -> Unit = {}) {
    val intent = Intent(this, it)
    val bundle = Bundle().apply(extras)
    intent.putExtras(bundle)
    startActivity(intent)
}

inline fun Context.hideKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * wrap lets setTint work on older platforms before the drawable is set back on the view.
 */
inline fun ImageView.tintImage(@ColorRes colorRes: Int) {
    val image = DrawableCompat.wrap(drawable)
    DrawableCompat.setTint(image, getColorCompat(colorRes, context))
    setImageDrawable(image)
    if (image is TintAwareDrawable) invalidate()
}

inline fun getColorCompat(@ColorRes colorRes: Int, ctx: Context): Int {
    return ContextCompat.getColor(ctx, colorRes)
}

fun Context.getScreenWidth(): Int {
    val point = Point()
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(point)
    return point.x
}

fun Context.getScreenHeight(): Int {
    val point = Point()
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(point)
    return point.y
}

/**
 * Missing keys and explicit JSON nulls both give null, so callers can supply a default with ?:.
 */
inline fun JsonObject.getNonNullMember(key: String): JsonElement? {
    val element = get(key) ?: return null
    if (element.isJsonNull) return null
    return element
}

inline fun InputStream.toDrawable(): Drawable = Drawable.createFromStream(this, null)

inline fun Bitmap.saveToUri(ctx: Context): Uri = ImageSharer.saveBitmap(ctx, this)

inline fun String.parseHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/**
 * The bitmap takes the view's current width and height, so the view must already be laid out,
 * because createBitmap rejects a zero size. The color is painted first and the view draws over it.
 */
fun View.captureViewBitmap(color: Int): Bitmap {
    val returnedBitmap = Bitmap.createBitmap(
        width,
        height,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(returnedBitmap)
    canvas.drawColor(color)
    draw(canvas)
    return returnedBitmap
}

/**
 * The listener removes itself on the first pass where both sizes are positive, so onMeasure runs
 * at most once.
 */
fun View.onMeasured(onMeasure: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                onMeasure()
            }
        }
    })
}

/**
 * Uses the system display density and truncates the result: 16 dp at 2.75 gives 44 px, and 3 dp at
 * 1.33 gives 3 px.
 */
inline fun dpToPx(dp: Int): Int {
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Hidden defaults to GONE, which also frees the layout space; pass false to get INVISIBLE and keep
 * that space.
 */
inline fun View.applyVisibility(visible: Boolean, goneInsteadOfInvisible: Boolean = true) {
    visibility = when {
        visible -> View.VISIBLE
        goneInsteadOfInvisible -> View.GONE
        else -> View.INVISIBLE
    }
}

inline fun SpannableString.addColoredClickableSpan(clickablePart: String, color: Int, noinline onClickListener: () -> Unit): SpannableString {
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClickListener()
        }
    }
    // The match ignores case, only the first occurrence is styled, and both spans share one range.
    // For example, "Read terms" with "TERMS" covers indices 5 to 10. If there is no match, the
    // string is returned unchanged.
    val indexOfClickablePart = toString().lowercase().indexOf(clickablePart.lowercase())
    if (indexOfClickablePart == -1) return this
    setSpan(
        clickableSpan, indexOfClickablePart, indexOfClickablePart + clickablePart.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    setSpan(
        ForegroundColorSpan(color), indexOfClickablePart, indexOfClickablePart + clickablePart.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return this
}
