/*
 * Builds the main menu screen. Each menu entry gets a click listener that opens its screen, and
 * the online-learning card opens its promo activity by class name. A row of buttons lists the
 * recommended apps, first those held by the hosting MainMenuForm. The list is then replaced
 * whenever a RecommendedAppsEvent arrives through EventBus, between onViewCreated and
 * onDestroyView.
 */
package app.core

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import de.greenrobot.event.EventBus
import org.fenromex.pdd.ui.MainMenuForm
import org.fenromex.pdd.ui.activities.AnalyticsActivity
import org.fenromex.pdd.ui.activities.StatisticsForm
import org.fenromex.pdd.ui.fragments.PaperSelectForm
import org.fenromex.pdd.ui.fragments.PddForm
import ray.uk_test.R

/**
 * The main menu's hub: one entry per part of the app, the online-learning card, and the
 * recommended apps that MainMenuForm posts.
 */
class MainMenuFragment : Fragment() {
    private var recommendedLayout: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_main_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val act = requireActivity()
        // If the id is missing from the layout, findViewById gives null and this call throws
        // NullPointerException.
        fun entry(id: Int, open: () -> Unit) = view.findViewById<View>(id).setOnClickListener { open() }
        // Tickets and themes share one screen; tab 0 opens tickets and tab 1 opens themes.
        fun paperSelect(tab: Int) = startActivity(Intent(act, PaperSelectForm::class.java).putExtra("arg_active_tab", tab))
        entry(R.id.menuTickets) { paperSelect(0) }
        entry(R.id.menuThemes) { paperSelect(1) }
        // These casts need the host to be a MainMenuForm, or an AnalyticsActivity for mistakes;
        // any other host throws ClassCastException on click.
        entry(R.id.menuExam) { MainMenuForm.startExam(act as MainMenuForm, false) }
        entry(R.id.menuExpress) { MainMenuForm.startExpress(act, false, 0) }
        entry(R.id.menuFavorites) { MainMenuForm.startFavorites(act) }
        entry(R.id.menuMistakes) { MainMenuForm.startMistakes(act as AnalyticsActivity, false) }
        entry(R.id.menuStatistics) { startActivity(Intent(act, StatisticsForm::class.java)) }
        entry(R.id.menuPdd) { startActivity(Intent(act, PddForm::class.java)) }
        val card = OnlineLearningCardBinding.bind(view.findViewById(R.id.onlineLearningCard))
        card.root.setOnClickListener {
            startActivity(Intent().setClassName(act, "org.fenromex.pdd.ui.screens.onlinelearning.OnlineLearningPromoActivity"))
        }
        recommendedLayout = view.findViewById(R.id.recommendedLayout)
        showRecommended((act as MainMenuForm).getRecommendedApps())
        // Registered after recommendedLayout is set, so an event handled from here on finds the
        // layout.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // Pairs with the register in onViewCreated, so a recreated view registers only once; a
        // nulled layout makes any later showRecommended return early.
        EventBus.getDefault().unregister(this)
        recommendedLayout = null
        super.onDestroyView()
    }

    /** EventBus 2.4 delivers the recommended apps that MainMenuForm posts. */
    fun onEventMainThread(event: RecommendedAppsEvent) = showRecommended(event.items)

    private fun showRecommended(items: Array<RecommendedApp>?) {
        // A null layout means the view is gone, so no buttons are built after onDestroyView.
        val layout = recommendedLayout ?: return
        // A null list (nothing cached, or a failed refresh) keeps what is shown.
        items ?: return
        // Old buttons go first, so each list replaces the last: three apps followed by two leave
        // two buttons.
        layout.removeAllViews()
        for (app in items) {
            val button = MaterialButton(layout.context)
            button.text = app.title
            // requireActivity runs at click time, so a click after detachment throws
            // IllegalStateException.
            button.setOnClickListener { ShareHelper.openUrlOrBrowser(requireActivity(), app.url, app.title) }
            layout.addView(button)
        }
    }
}
