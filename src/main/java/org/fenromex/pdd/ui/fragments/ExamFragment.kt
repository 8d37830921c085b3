/*
 * Builds the exam menu screen: tappable cards that start the various quiz modes, each with a
 * caption showing the user's record for that mode. onCreateView registers a receiver for the
 * "statistics_reset" broadcast, inflates the binding, hides the full-access-only cards when
 * AppConfig denies full access, and routes card clicks to onClick. updateTexts rebuilds the
 * captions on every resume and whenever statistics are reset, and onDestroy unregisters the
 * receiver. The companion functions build the launch intent for each mode and take any Activity,
 * so they do not depend on this fragment's state.
 */
package org.fenromex.pdd.ui.fragments

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import app.core.Analytics
import app.core.AppsFlyerEvents
import app.core.AppConfig
import app.core.DialogBuilder
import app.core.DisplayUtils
import app.core.ExpressLevels
import app.core.FragmentExamBinding
import app.core.MessageHelper
import app.core.NonStopState
import app.core.Prefs
import app.core.QuizQuestionIds
import app.core.QuestionSelector
import app.core.QuizMode
import app.core.ShareHelper
import org.fenromex.pdd.ui.ExpressForm
import org.fenromex.pdd.ui.MainMenuForm
import org.fenromex.pdd.ui.RunExamForm
import org.fenromex.pdd.ui.activities.ActivityDpsTest
import ray.uk_test.R

class ExamFragment : Fragment(), View.OnClickListener {
    /**
     * Picks white text for the dark theme and near-black otherwise; it needs an attached activity,
     * because requireActivity throws once the fragment is detached.
     */
    private fun textColor(): String {
        val a = requireActivity()
        return if (DisplayUtils.isDarkTheme(a)) {
            "#ffffff"
        } else {
            "#222222"
        }
    }
    /**
     * Assigned in onCreateView; updateTexts reads it, so updateTexts must not run before the view
     * exists.
     */
    private lateinit var binding: FragmentExamBinding

    /**
     * Each caption is HTML: a label in the theme text color followed by the record value in a
     * fixed blue, rendered with FROM_HTML_MODE_LEGACY. The marathon caption also appends the
     * simulation time after the record.
     */
    private fun updateTexts() {
        run {
            val text = "<font color=${textColor()} >${getString(R.string.form_options_paper_marathon_rec)}</font> <font color=#0065C3>${QuestionSelector.getHardRecord(requireContext())}</font>"
            binding.hardRecTv.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        run {
            val text = "<font color=${textColor()} >${getString(R.string.form_options_paper_marathon_rec)}</font> <font color=#0065C3>${QuestionSelector.getMarathonRecord(requireContext())}</font>" +
                    "<font color=${textColor()} > ${getString(R.string.form_options_paper_simulation_rec_time)}</font> <font color=#0065C3> ${QuestionSelector.getSimulationTime(requireContext())}</font>"
            binding.marathonRecTv.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        run {
            val text = "<font color=${textColor()} >${getString(R.string.form_options_paper_marathon_rec)}</font> <font color=#0065C3>${QuestionSelector.getDpsCount(requireContext())}</font>"
            binding.dpsRecTv.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        run {
            val text = "<font color=${textColor()} >${getString(R.string.form_options_paper_marathon_rec)}</font> <font color=#0065C3>${QuestionSelector.getUkCount(requireContext())}</font>"
            binding.ukRecTv.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        run {
            // The label string takes the current non-stop round number as a format argument, while
            // the value shown after it is NonStopState.endedCount.
            val text = "<font color=${textColor()}>${getString(R.string.form_options_paper_non_stop_rec, NonStopState.roundNumber)}</font> <font color=#0065C3>${NonStopState.endedCount}</font>"
            binding.nonStopRecTv.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        run {
            val color = textColor()
            // Entry 3 of ExpressKnowledgeStatus labels the getCount(3) value, so the array needs
            // at least four entries.
            val t = requireContext().resources.getStringArray(R.array.ExpressKnowledgeStatus)
            val text = "<font color=$color >${t[3]}:</font> <font color=#0065C3>${ExpressLevels.instance.getTracker(requireContext()).getCount(3)}</font>"
            binding.expressRecTv.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    /**
     * Refreshes the captions as soon as statistics are reset elsewhere, without waiting for the
     * next onResume.
     */
    private val statsResetReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateTexts()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        val intentFilter = IntentFilter()
        intentFilter.addAction("statistics_reset")
        // The receiver is registered on the hosting activity, so it must be unregistered from that
        // same activity, which onDestroy does.
        requireActivity().registerReceiver(statsResetReceiver, intentFilter)

        binding = FragmentExamBinding.inflate(inflater)

        // Inside with(AppConfig), this refers to AppConfig, so the fragment is passed as
        // this@ExamFragment when it is used as the click listener.
        with(AppConfig) {
            if (isFullAccess()) {
                binding.newIvExamHelp.setOnClickListener(this@ExamFragment)
                binding.layoutHardQuestion.setOnClickListener(this@ExamFragment)
                binding.layoutDps.setOnClickListener(this@ExamFragment)
            } else {
                // Without full access, the help icon and the hard-questions and DPS cards are
                // hidden and never get a listener, so onClick receives no clicks from them.
                Prefs.setVisible(binding.newIvExamHelp, false)
                Prefs.setVisible(binding.layoutHardQuestion, false)
                Prefs.setVisible(binding.layoutDps, false)
            }

            if (isUkVersion()) {
                binding.contentLayout.setBackgroundResource(R.drawable.rect_white_radius_16)
            }

            Prefs.setVisible(binding.wordTv, showWordTv())

            // The UK practice video card is visible only in the UK version, though its click
            // listener is set below in every case.
            Prefs.setVisible(binding.layoutUkPracticeVideos, isUkVersion())
        }
        binding.layoutExam.setOnClickListener(this)
        binding.layoutMarathon.setOnClickListener(this)
        binding.layoutNonStop.setOnClickListener(this)
        binding.layoutExpress.setOnClickListener(this)
        binding.layoutUkPracticeVideos.setOnClickListener(this)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Refreshing on every resume picks up records that changed on a quiz screen which has just
        // closed.
        updateTexts()
    }

    override fun onDestroy() {
        super.onDestroy()

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch prints that exception, or any other one, and goes on.
        try {
            requireActivity().unregisterReceiver(statsResetReceiver)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        /**
         * Does nothing for a null activity. With at least one question, it launches
         * ActivityDpsTest and passes the question list as a parcelable extra; a null or empty list
         * shows a long toast instead.
         */
        fun startDpsTest(activity: Activity?, sourceScreen: String) {
            if (null != activity) {
                val questions = QuizQuestionIds.getKoapQuestions(activity.applicationContext)
                if (null != questions && questions.size != 0) {
                    Analytics.trackDpsTest(sourceScreen)
                    val intent = Intent(activity.applicationContext, ActivityDpsTest::class.java)
                    intent.putParcelableArrayListExtra("dps_test_questions", questions)
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, R.string.DPSTesterFailOpen, Toast.LENGTH_LONG).show()
                }
            }
        }

        /**
         * The positive button's label depends on fromThemes, and when fromThemes is true the
         * button only closes the dialog. Otherwise it turns off the
         * "show_new_exam_dialog_desc_theme" flag and starts the exam, which needs the activity to
         * be an AppCompatActivity for the cast to succeed. The negative button opens an external
         * page in a browser.
         */
        fun showNewExamDialog(activity: Activity?, fromThemes: Boolean) {
            if (null != activity) {
                val builder = DialogBuilder(activity)
                        .setTitle(activity.getString(R.string.DialogNewExamDescTitle))
                        .setView(R.layout.desc_new_exam)
                        .setCancelable(true)
                        .setPositiveButton(activity.getString(if (fromThemes) R.string.DialogNewExamDescClear else R.string.DialogNewExamStartExam)) { _: DialogInterface, _: Int ->
                            if (!fromThemes) {
                                val context = activity.applicationContext
                                val edit = Prefs.getDefaultPrefs(context).edit()
                                edit.putBoolean("show_new_exam_dialog_desc_theme", false)
                                // commit writes synchronously, so the flag is saved before the
                                // exam starts.
                                edit.commit()
                                MainMenuForm.startExam(activity as AppCompatActivity, false)
                            }
                        }
                        .setNegativeButton(activity.getString(R.string.DialogNewExamMore)) { _: DialogInterface, _: Int ->
                            val s = "http://www.gibdd.ru/news/32/2696181/?sphrase_id=9598324"
                            ShareHelper.openUrlOrBrowser(activity, s, "Экзамен ПДД")
                        }
                val dialog = builder.create()
                // Only IllegalStateException is caught here; any other exception from show
                // propagates to the caller.
                try {
                    dialog.show()
                } catch (e: IllegalStateException) {
                    // the dialog is not shown
                }
            }
        }

        /**
         * Passes the full question set together with the HardQuestions mode name, under the same
         * Analytics.extraKey() key that the other launchers use.
         */
        fun startHardQuestions(activity: Activity) {
            val intent = Intent(activity, RunExamForm::class.java)
            intent.putExtra(Analytics.extraKey(), QuizMode.HardQuestions.name)
            intent.putExtra("Questions", QuizQuestionIds.getAllQuestions())
            activity.startActivity(intent)
        }

        /**
         * The marathon event is tracked before the id check, so it is recorded even when no
         * questions remain and the dialog is shown instead.
         */
        fun startMarathon(activity: Activity) {
            val context = activity.applicationContext
            AppsFlyerEvents.trackEvent(context, AppsFlyerEvents.Event.Maraton)

            val questions = QuizQuestionIds.getMarathonIds()
            if (questions.isNotEmpty()) {
                val intent = Intent(activity, RunExamForm::class.java)
                intent.putExtra("Questions", questions)
                intent.putExtra(Analytics.extraKey(), QuizMode.Marathon.name)
                activity.startActivity(intent)
            } else {
                MessageHelper.showDialog(activity as AppCompatActivity, R.string.title_no_more_themes, R.string.no_more_themes)
            }
        }

        /**
         * Sends no question list, only a boolean flag and the UkVideoPractice mode name.
         */
        fun startUkVideoPractice(activity: Activity) {
            val intent = Intent(activity, RunExamForm::class.java)
            intent.putExtra("uk_vm_questions_param_name", true)
            intent.putExtra(Analytics.extraKey(), QuizMode.UkVideoPractice.name)
            activity.startActivity(intent)
        }
    }

    /**
     * Ids not matched below are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.layoutExam -> MainMenuForm.startExam(requireActivity() as AppCompatActivity, false)
            R.id.layoutUkPracticeVideos -> startUkVideoPractice(requireActivity())
            R.id.layoutExpress -> {
                Analytics.trackExpressOpen()
                val context = requireContext()
                AppsFlyerEvents.trackEvent(context, AppsFlyerEvents.Event.Ekspresowe)
                // This branch reads the nullable activity property and skips the launch when the
                // fragment is detached, unlike the other branches, which use requireActivity.
                val a = activity
                if (a != null) {
                    Prefs.startActivityWithExtras(a, ExpressForm::class.java)
                }
            }
            R.id.layoutDps -> startDpsTest(requireActivity(), "Экзамен")
            R.id.newIvExamHelp -> {
                showNewExamDialog(requireActivity(), false)
            }
            R.id.layoutMarathon -> {
                startMarathon(requireActivity())
            }
            R.id.layoutHardQuestion -> {
                startHardQuestions(requireActivity())
            }
            R.id.layoutNonStop -> NonStopState.startExam(requireActivity())
        }
    }
}
