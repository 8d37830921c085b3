/*
 * Serves the statistics page that lists themes as a plain ListView built in code. Each refresh
 * rebuilds every row from ThemeRepository and the stored thematic scores, then sets a new
 * ArrayAdapter. A statistics reset simply runs that same refresh.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import org.fenromex.pdd.ui.fragments.StatisticsBaseFragment

/**
 * The themes page of the statistics screen.
 */
object ThemesStatsFactory {
    fun create(): Fragment = ThemesStatsFragment()
}

/**
 * One row per theme: its name and the best result of its thematic run, "best/questions".
 */
class ThemesStatsFragment : StatisticsBaseFragment() {
    private lateinit var listView: ListView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        listView = ListView(inflater.context)
        return listView
    }

    override fun refreshStatistics() {
        // Returns without changes while the fragment has no context, because the scores are read
        // through it.
        val ctx = context ?: return
        val rows = ThemeRepository.getAllThemes().map { theme ->
            "${theme.text}: ${ThematicPapersScores.getScore(ctx, theme.id)}/${theme.questions.size}"
        }
        // A new adapter replaces the old one on every refresh, so no row state carries over.
        listView.adapter = ArrayAdapter(ctx, android.R.layout.simple_list_item_1, rows)
    }

    override fun onStatisticsReset() = refreshStatistics()
}
