package app.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Base of the reference screens' fragments: each time the fragment is shown it is told through
 * [reportScreen], which a fragment overrides to send its screen view.
 */
abstract class AnalyticsTracker : Fragment() {

    /** The activity the fragment is attached to, or null when detached. */
    val lifecycleActivity: FragmentActivity?
        get() = activity

    open fun reportScreen() {
    }

    override fun onResume() {
        super.onResume()
        reportScreen()
    }

    /** Reports a view of this fragment's screen. */
    fun sendScreenView() = Analytics.event("Screen", javaClass.simpleName)

    /** Reports a view of a reference page (its asset file name). */
    fun trackPage(page: String?) = Analytics.event("Reference page", page)

    companion object {
        @JvmStatic fun trackPddFormScreen() = Analytics.event("Rules and signs")
    }
}
