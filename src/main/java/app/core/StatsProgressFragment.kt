/*
 * Fills a statistics screen with an overall progress percentage and three completion bars, for
 * questions, tickets and themes. Each bar's width is count over required, and it is tinted by the
 * same three-band colour rule as the overall bar. refreshStatistics reads the stored counts, while
 * onStatisticsReset animates the rows back to zero counts. Both rely on the binding that
 * onCreateView assigns, and both return early when the fragment is detached. Tapping a row opens a
 * related screen.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.transition.TransitionManager
import org.fenromex.pdd.ui.ExpressForm
import org.fenromex.pdd.ui.fragments.PaperSelectForm
import org.fenromex.pdd.ui.fragments.StatisticsBaseFragment
import ray.uk_test.R

class StatsProgressFragment : StatisticsBaseFragment() {

  lateinit var binding: StatsProgressBinding

  override fun refreshStatistics() {
    // The guard is needed because requireContext and requireActivity below throw when the fragment
    // has no host.
    if (context == null || activity == null) return
    val progress = ExpressLevels.forContext(requireContext()).progress
    // progress is a fraction, and toInt truncates, so 0.456 shows as "45%".
    binding.progressPercent.text = "${(progress * 100).toInt()}%"
    binding.progressBar.progress = progress * 100
    binding.progressBar.progressBarColor = Prefs.getColor(colorForProgress(progress), requireContext())
    val questionStats = QuestionStats.get(context)
    showCompletion(
      binding.completeQuestionsText,
      binding.completeQuestionsLine,
      questionStats.count(),
      ExamSettings.limits.questionLimit()
    )
    val ticketsCount = CompletionStats.ticketsCount(context)
    showCompletion(
      binding.completeTicketsText,
      binding.completeTicketsLine,
      ticketsCount,
      ExamSettings.limits.ticketLimit()
    )
    val themesCount = CompletionStats.themesCount(requireContext())
    showCompletion(
      binding.completeThemesText,
      binding.completeThemesLine,
      themesCount,
      ThemeRepository.getAllThemes().size
    )
  }

  override fun onStatisticsReset() {
    if (context == null || activity == null) return
    TransitionManager.beginDelayedTransition(binding.statsContainer)
    binding.progressPercent.text = "0%"
    // Only the label is forced to "0%". The bar's value and colour are still read from the stored
    // express-level progress.
    binding.progressBar.progress = ExpressLevels.forContext(requireContext()).progress * 100
    binding.progressBar.progressBarColor =
      Prefs.getColor(colorForProgress(ExpressLevels.forContext(requireContext()).progress), requireContext())
    showCompletion(
        binding.completeQuestionsText,
      binding.completeQuestionsLine,
      0,
      ExamSettings.limits.questionLimit()
    )
    showCompletion(
        binding.completeTicketsText,
      binding.completeTicketsLine,
      0,
      ExamSettings.limits.ticketLimit()
    )
    showCompletion(
      binding.completeThemesText,
      binding.completeThemesLine,
      0,
      ThemeRepository.getAllThemes().size
    )
  }

  fun showCompletion(textView: TextView, image: ImageView, count: Int, required: Int) {
    textView.text = "$count/$required"
    val mlp = image.layoutParams
    // The full bar length is the MainViewSize dimension when it is positive. Otherwise it is the
    // screen width minus the 32dp dimension.
    val maxWidth =
      if(Prefs.dimenPx(requireContext(), R.dimen.MainViewSize) > 0) {
        Prefs.dimenPx(requireContext(), R.dimen.MainViewSize)
      } else {
        Prefs.screenWidth(requireActivity()) - Prefs.dimenPx(requireContext(), R.dimen.common_32dp)
      }
    // Width scales linearly with the count. For example, 30 of 120 with a maxWidth of 800 px gives
    // a 200 px bar.
    mlp.width = ((count.toFloat() * maxWidth) / required.toFloat()).toInt()
    image.layoutParams = mlp
    // The tint uses the fraction itself. With 30 of 120, the fraction is exactly 0.25, which is
    // not below 0.25, so the bar gets the normal colour.
    val completion = count.toFloat() / required
    image.tintImage(colorForProgress(completion))
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = StatsProgressBinding.inflate(inflater)
    binding.completeQuestions.setOnClickListener { openExpressForm() }
    binding.completeTickets.setOnClickListener { openFirstPaperTab() }
    with(binding) {
      // The themes row is hidden in special mode but still gets its click listener.
      Prefs.setVisible(completeThemes, !AppConfig.isSpecialMode)
      completeThemes.setOnClickListener { openSecondPaperTab() }
    }
    return binding.root
  }

  @ColorRes
  fun colorForProgress(progress: Float) = when {
    progress > .75f -> R.color.statsPiePerfect
    progress < .25f -> R.color.error
    else -> R.color.statsPieNormal
  }

  private fun openExpressForm() {
    Analytics.tracker.expressFormOpened()
    activity?.startActivityWithExtras(ExpressForm::class.java)
  }

  private fun openFirstPaperTab() {
    Analytics.tracker.firstPaperTabOpened()
    activity?.startActivityWithExtras(PaperSelectForm::class.java) {
      // openFirstPaperTab and openSecondPaperTab open the same screen and differ only in the
      // arg_active_tab value they pass, here 0 and 1 below.
      putInt("arg_active_tab", 0)
    }
  }

  private fun openSecondPaperTab() {
    Analytics.tracker.secondPaperTabOpened()
    activity?.startActivityWithExtras(PaperSelectForm::class.java) {
      putInt("arg_active_tab", 1)
    }
  }

  companion object {
    fun create(): StatsProgressFragment = StatsProgressFragment()
  }
}
