/*
 * Decides whether the server's ad banner should appear, fills a banner view with one button per
 * server button, and remembers per banner id in default SharedPreferences that the user answered
 * it. Click handlers live in the companion and receive the manager as an argument. Each handler
 * saves the answered flag with a synchronous commit, then hides the banner with a transition.
 * setupMainBanner only logs a shown event for the main banner on an IO coroutine.
 */
package app.core

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.transition.TransitionManager
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.fenromex.pdd.data.server.ServerData
import org.fenromex.pdd.data.server.ServerData.AdBannerData
import ray.uk_test.R

class AdBannerManager(act: AppCompatActivity) {
    val activity: AppCompatActivity = act
    private val appContext = act.applicationContext
    /**
     * The banner id is appended to this prefix, so every new banner id starts out unanswered.
     */
    private val answeredPrefix = "pref_answered_question_id_"

    /** Ads are off once the full version is bought. */
    fun isAdsEnabled(): Boolean = !AdsPolicy.isAdsDisabled(appContext)

    /**
     * True means there is nothing to show: no banner, not allowed, or no buttons. Otherwise it
     * returns the saved flag for that id, which is false if it was never saved.
     */
    fun isBannerAnswered(): Boolean {
        val data = ServerData.getAdBanner(appContext)
        return if (data == null || !data.canShowBanner(appContext) || data.buttons.isEmpty()) {
            true
        } else {
            appContext.getDefaultPrefs().getBoolean(answeredPrefix + data.id, false)
        }
    }

    /**
     * Returns the bound view, or null when the banner is missing, not allowed or already answered.
     */
    fun setupBanner(view: View): View? {
        val data = ServerData.getAdBanner(appContext)
        if (data == null || !data.canShowBanner(appContext) || isBannerAnswered()) {
            return null
        }

        val bannerView = view
        val binding = BannerBinding.bind(bannerView)
        val bannerRoot = binding.root
        bannerRoot.applyVisibility(!isBannerAnswered())
        binding.dismissButton.setOnClickListener { onDismissClick(data, this, bannerView, it) }
        Analytics.logBannerShown(data.id, "баннер в результатах")
        // Each server button becomes a full-width button appended in list order. Children already
        // in the layout are kept.
        data.buttons.forEach { btnInfo ->
            val b = LayoutInflater.from(activity).inflate(R.layout.banner_btn, null) as MaterialButton
            val layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            b.layoutParams = layoutParams
            b.text = btnInfo.name
            b.setOnClickListener { onButtonClick(data, btnInfo, this, bannerView, it) }
            binding.buttonsLayout.addView(b)
        }

        return view
    }

    fun setupMainBanner(view: View): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            val banner = ServerData.getMainBanner(appContext)
            if (banner != null && banner.canShowBanner(appContext)) {
                Analytics.logBannerShown(banner.id, "баннер на главной")
            }
        }
    }

    companion object {
        fun onDismissClick(
            data: AdBannerData,
            manager: AdBannerManager,
            bannerView: View,
            view: View
        ) {
            manager.markAnswered(data.id)
            hideWithTransition(bannerView)
        }

        fun onButtonClick(
            data: AdBannerData,
            btnInfo: AdBannerData.BtnInfo,
            manager: AdBannerManager,
            bannerView: View,
            view: View
        ) {
            // An empty url only skips navigation; the banner is still marked answered and hidden.
            Analytics.logButtonClick(data.id, btnInfo.name)
            if (btnInfo.url.isNotEmpty()) {
                ShareHelper.startActivityOrToast(
                    manager.activity,
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(btnInfo.url)
                    )
                )
            }
            manager.markAnswered(data.id)
            hideWithTransition(bannerView)
        }

        fun hideWithTransition(root: View) {
            // The banner must have a ViewGroup parent or the cast throws. The parent then animates
            // the layout change.
            TransitionManager.beginDelayedTransition(root.parent as ViewGroup)
            root.applyVisibility(false)
        }

        /**
         * commit = true writes synchronously, so a later isBannerAnswered already sees the flag.
         */
        private fun AdBannerManager.markAnswered(adBannerId: Int) {
            appContext.getDefaultPrefs().edit(commit = true) {
                putBoolean(answeredPrefix + adBannerId, true)
            }
        }
    }
}
