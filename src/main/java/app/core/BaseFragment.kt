package app.core

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Base of the question pages of a pager. The pager marks its current page with the user-visible
 * hint; a page hears of every change through setupOnVisibility and can ask isActivePage().
 */
abstract class BaseFragment : Fragment() {
    /** True when the page was recreated from saved state. */
    var isRestoring = false
        private set

    val lifecycleActivity: FragmentActivity?
        get() = activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRestoring = savedInstanceState != null
    }

    /** Called when the page becomes the pager's current page or stops being it. */
    open fun setupOnVisibility(isVisible: Boolean) {}

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        val changed = userVisibleHint != isVisibleToUser
        super.setUserVisibleHint(isVisibleToUser)
        if (changed && view != null) setupOnVisibility(isVisibleToUser)
    }

    /** Whether this page is the pager's current page. */
    @Suppress("DEPRECATION")
    fun isActivePage(): Boolean = userVisibleHint

    protected fun dp(value: Int): Int = dpToPx(value)

    protected fun color(@ColorRes colorRes: Int, ctx: Context): Int = getColorCompat(colorRes, ctx)

    protected fun screenWidth(activity: Activity): Int = activity.getScreenWidth()

    protected fun formatText(text: String): CharSequence = text.parseHtml()
}

/** Shows (VISIBLE) or hides (GONE) the view. */
fun View.setVisible(visible: Boolean) = applyVisibility(visible)
