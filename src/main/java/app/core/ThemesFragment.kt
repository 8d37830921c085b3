/*
 * Shows a RecyclerView that onCreateView builds in code with a vertical linear layout.
 * createAdapter then fills it from ThemeRepository's current themes, so the view must exist first.
 * Each row's text combines the theme name, its stored thematic score and its question count. A tap
 * passes the theme id and its question ids to open, which launches RunExamForm.
 */
package app.core

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.fenromex.pdd.ui.RunExamForm
import org.fenromex.pdd.ui.fragments.PaperSelectBaseFragment
import ray.uk_test.R

/**
 * Themes tab of the ticket selection: one row per theme with its best score; a tap starts the
 * theme's questions.
 */
class ThemesFragment : PaperSelectBaseFragment() {
    private lateinit var list: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        return list
    }

    override fun createAdapter(): Any {
        val ctx = requireContext()
        val themes = ThemeRepository.getAllThemes()
        // The themes array is read once here. Both lambdas index into it, so the rows reflect the
        // themes as of this call, and the row count equals themes.size.
        val rows = PaperRowAdapter(themes.size, { position ->
            ctx.getString(
                R.string.paper_select_row,
                themes[position].text,
                ThematicPapersScores.getScore(ctx, themes[position].id),
                themes[position].questions.size
            )
        }) { position -> open(requireActivity(), themes[position].id, themes[position].questions) }
        list.adapter = rows
        return rows
    }

    companion object {
        /** Starts the questions [ids] of theme [themeId]. */
        @JvmStatic
        fun open(activity: Activity, themeId: Int, ids: IntArray) {
            // RunExamForm gets three extras: the theme id, the question ids, and the PaperTheme
            // mode name under the analytics mode key.
            val intent = Intent(activity, RunExamForm::class.java)
            intent.putExtra("ThematicPaperId", themeId)
            intent.putExtra("Questions", ids)
            intent.putExtra(Analytics.modeKey(), QuizMode.PaperTheme.name)
            activity.startActivity(intent)
        }
    }
}
