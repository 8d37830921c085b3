/*
 * Shows the express-mode knowledge screen: a pie chart, a caption in its centre, a hint, one line
 * per knowledge status (0 to 3) and the time spent, all built from the counts in ExpressLevels.
 * onResume rebuilds the lines, the chart and the caption each time the screen comes back. onPause
 * stores the four counts in preferences, and the next onResume animates the chart and lines from
 * those stored counts to the current ones. When the stored and current counts match, the views are
 * drawn at their final state with no animation. On the first visit an info dialog is shown once.
 */
package org.fenromex.pdd.ui

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry

import app.core.Constants
import app.core.DialogBuilder
import app.core.Easings
import app.core.ExpressLevels
import app.core.ExpressBinding
import app.core.PieProgressHelper
import app.core.Prefs
import app.core.PluralFormatter

import org.fenromex.pdd.ui.activities.ActivityWithStyling

import ray.uk_test.R

/**
 * The status lines, the chart and the caption all read the same ExpressLevels instance and the
 * same four saved preference keys, so they stay in step.
 */
class ExpressForm : ActivityWithStyling() {
    private lateinit var pieChart: PieChart
    private lateinit var expressHelper: ExpressLevels
    private lateinit var binding: ExpressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ExpressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val actionBar = setupToolbar(findViewById<Toolbar>(R.id.mainToolbar), true)
        actionBar.setTitle(R.string.ExpressFormTitle)

        // Must be created before onResume, because every builder method reads counts and colours
        // from it.
        expressHelper = ExpressLevels.create(Prefs.appContext(this))

        // The flag is written right after the dialog is posted, so the dialog appears at most once
        // even if the screen is closed during the 200 ms delay.
        if (!Prefs.defaultPrefs(Prefs.appContext(this)).contains("pref_express_info_showed")) {
            Handler(Looper.getMainLooper()).postDelayed({
                // The delayed post can run after the activity has started to close, so the dialog
                // is only shown while the activity is still alive.
                if (!isFinishing && !isDestroyed) showInfoDialog()
            }, 200L)

            val editPrefs = Prefs.defaultPrefs(Prefs.appContext(this)).edit()
            editPrefs.putBoolean("pref_express_info_showed", true).commit()
        }

        findViewById<Button>(R.id.startLayoutExpress).setOnClickListener {
            MainMenuForm.startExpressThemes(this, false)
        }

        pieChart = findViewById(R.id.chart)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.express_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.infoExpressItem) {
            showInfoDialog()
        }
        // The info item shows the dialog but still defers to the superclass, so other items such
        // as home keep their default handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // Saves only when the counts differ from what is stored. The stored values are the
        // starting point of the next entry animation, so skipping the save keeps the animation
        // from replaying old changes.
        if (!isSavedStateCurrent()) saveValues()
    }

    /**
     * Stored slot order is count(3), count(2), count(1), count(0). This is the order
     * readSavedValues returns and the order the [3 - status] lookups expect.
     */
    private fun saveValues() {
        val editPrefs = Prefs.defaultPrefs(Prefs.appContext(this)).edit()
        val learnedValue = expressHelper.getCount(3)
        editPrefs.putInt("last_know_perfect_value", learnedValue).apply()

        val knowGoodValue = expressHelper.getCount(2)
        editPrefs.putInt("last_know_good_value", knowGoodValue).apply()

        val weakValue = expressHelper.getCount(1)
        editPrefs.putInt("last_know_value", weakValue).apply()

        val notStudiedValue = expressHelper.getCount(0)
        editPrefs.putInt("last_dont_know_value", notStudiedValue).apply()
        editPrefs.commit()
    }

    /**
     * Entries go in from status 3 down to status 0, so entry i matches colour i and saved index i.
     */
    private fun updateChart() {
        val entries: MutableList<PieEntry> = ArrayList()

        val learnedValue = expressHelper.getCount(3)
        entries.add(PieEntry(learnedValue.toFloat()))
        val knownValue = expressHelper.getCount(2)
        entries.add(PieEntry(knownValue.toFloat()))
        val weakValue = expressHelper.getCount(1)
        entries.add(PieEntry(weakValue.toFloat()))
        val notStudiedValue = expressHelper.getCount(0)
        entries.add(PieEntry(notStudiedValue.toFloat()))

        val colors: IntArray = expressHelper.getColors(this)
        // The fourth slice is status 0 (not studied), so it is painted with the chart background
        // colour instead of a status colour.
        colors[3] = ContextCompat.getColor(this, R.color.pieBackColor)

        expressHelper.setupChart(pieChart, entries, colors, 91f)

        // The first animation branch runs only when nothing has been saved yet: no stored counts
        // means a full 1.2 s sweep. Otherwise PieProgressHelper animates from the stored counts to
        // the current ones. When the counts are unchanged there is no animation at all.
        if (!isSavedStateCurrent()) {
            if (!Prefs.defaultPrefs(Prefs.appContext(this)).contains("last_dont_know_value")) {
                pieChart.animateXY(1200, 1200, Easings.chartEasing)
            } else {
                val progressHelper = PieProgressHelper(Prefs.appContext(this), pieChart)
                val savedValues = readSavedValues()

                progressHelper.bindValues(savedValues, expressHelper.getSavedValues())
            }
        }
        pieChart.invalidate()
    }

    private fun updateCenterAndHint() {
        // Center text
        val learnedValue = expressHelper.getCount(3)
        // The caption has three lines: the status-3 label, the status-3 count, and "N question(s)
        // of total". The spans below find the lines by the first and last line break, so the label
        // must contain no line break.
        val centerText = SpannableString(Prefs.appContext(this).resources.getStringArray(R.array.ExpressKnowledgeStatus)[3] + "\n" +
                learnedValue + "\n" +
                PluralFormatter.format(learnedValue, Prefs.appContext(this).resources.getStringArray(R.array.QuestionPlural)) + " " +
                Prefs.appContext(this).resources.getString(R.string.ExpressOf) + " " + Constants.totalQuestions)

        // The span between the two breaks is the count line. For example, in "Label\n42\n…" the
        // range is 6..8, which covers "42".
        centerText.setSpan(RelativeSizeSpan(3.5f), centerText.indexOf("\n") + 1, centerText.lastIndexOf("\n"), 0)
        centerText.setSpan(StyleSpan(Typeface.BOLD), centerText.indexOf("\n") + 1, centerText.lastIndexOf("\n"), 0)
        // Everything after the last break, the "of total" line, is drawn 1.25 times larger.
        centerText.setSpan(RelativeSizeSpan(1.25f), centerText.lastIndexOf("\n") + 1, centerText.length, 0)

        findViewById<TextView>(R.id.pieCenterText).text = centerText

        // Hint text
        val hint: String = if (expressHelper.getCount(1) == 0 &&
            expressHelper.getCount(2) == 0 &&
            expressHelper.getCount(3) == 0) {
            // Every status except 0 is zero, meaning nothing has been learned yet.
            Prefs.appContext(this).getString(R.string.ExpressHintWithoutProgress)
        } else {
            // progress is a fraction scaled to a percentage. For example, 0.37 gives 37. Below 5 a
            // generic message is used instead of the number.
            val progress = expressHelper.progress * 100
            if (progress < 5f)
                Prefs.appContext(this).getString(R.string.ExpressHintInProgress)
            else
                Prefs.appContext(this).getString(R.string.ExpressHintCurrentProgress, progress)
        }
        findViewById<TextView>(R.id.hint).text = hint
    }

    override fun onResume() {
        super.onResume()
        // All three builders read the counts afresh, so returning from a study session shows
        // updated numbers.
        populateKnowledgeLines()
        updateChart()
        updateCenterAndHint()
    }

    private fun isSavedStateCurrent(): Boolean {
        val savedValues = readSavedValues()
        val currentValues = expressHelper.getSavedValues()

        // Compared element by element, so both arrays must list the counts in the same order.
        return savedValues.contentEquals(currentValues)
    }

    /**
     * Missing keys read as 0, so before the first save every line starts at zero width.
     */
    private fun readSavedValues(): IntArray {
        return intArrayOf(
            Prefs.defaultPrefs(Prefs.appContext(this)).getInt("last_know_perfect_value", 0),
            Prefs.defaultPrefs(Prefs.appContext(this)).getInt("last_know_good_value", 0),
            Prefs.defaultPrefs(Prefs.appContext(this)).getInt("last_know_value", 0),
            Prefs.defaultPrefs(Prefs.appContext(this)).getInt("last_dont_know_value", 0)
        )
    }

    private fun showInfoDialog() {
        val builder = DialogBuilder(this, R.style.ThemeOverlay_App_MaterialAlertDialog)
        val infoView = LayoutInflater.from(this).inflate(R.layout.dialog_express_info, null)
        val dialogLayout = infoView.findViewById<LinearLayout>(R.id.dialogLayout)
        // Each status gets a line with its label, hint and colour.
        for (status in 0..3) {
            val lineView =
                LayoutInflater.from(this).inflate(R.layout.express_info_knowledge_line, null, false)

            lineView.findViewById<TextView>(R.id.knowledgeStatus).text =
                resources.getStringArray(R.array.ExpressKnowledgeStatus)[status]
            lineView.findViewById<TextView>(R.id.knowledgeHint).text =
                resources.getStringArray(R.array.ExpressKnowledgeHint)[status]

            val colorView = lineView.findViewById<ImageView>(R.id.colorCircle)
            // Status 0 uses the neutral grey. The others map status 1..3 to colour index 2..0,
            // which mirrors the chart's entry order.
            val currentColor = if (status == 0) {
                ContextCompat.getColor(this, R.color.ExpressGrey)
            } else {
                expressHelper.getColors(Prefs.appContext(this))[3 - status]
            }
            ImageViewCompat.setImageTintList(
                colorView,
                ColorStateList.valueOf(currentColor)
            )
            dialogLayout.addView(lineView)
        }

        builder.setTitle(R.string.ExpressInfoTitle)
        // The button has an empty handler, so clicking it only closes the dialog.
        builder.setPositiveButton(R.string.CommonClearUC) { _, _ -> }
        builder.setView(infoView)
        val dialog = builder.create()
        dialog.show()
    }

    private fun populateKnowledgeLines() {
        // Cleared first, because this runs on every onResume and would otherwise add four more
        // lines each time.
        binding.knowledgeContainer.removeAllViews()
        for (status in 0..3) {
            val dataLineView =
                LayoutInflater.from(this).inflate(R.layout.express_page_knowledge_line, null, false)
            dataLineView.setOnClickListener {
                // Tapping a line starts express mode restricted to that status.
                MainMenuForm.startExpress(this, false, status)
            }

            val colorLine = dataLineView.findViewById<View>(R.id.colorLine)
            val color = if (status == 0) {
                ContextCompat.getColor(this, R.color.ExpressGrey)
            } else {
                expressHelper.getColors(this)[3 - status]
            }
            colorLine.setBackgroundColor(color)

            val colorCircle = dataLineView.findViewById<ImageView>(R.id.colorCircle)
            // Unlike the bar above, the circle takes the palette entry for status 0 as well, not
            // the grey.
            val currentColor = expressHelper.getColors(this)[3 - status];
            ImageViewCompat.setImageTintList(colorCircle, ColorStateList.valueOf(currentColor))

            val lineView = dataLineView.findViewById<View>(R.id.colorLine)
            // The container has no width until it has been laid out, so sizing waits for the first
            // layout pass. Each of the four listeners removes itself after its first call.
            binding.knowledgeContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.knowledgeContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    updateLine(lineView, status)
                    // The line is first set to its saved width. Only when the counts have changed
                    // is it animated to the new width 300 ms later.
                    if (!isSavedStateCurrent()) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            updateLineProgress(lineView, status)
                        }, 300L)
                    }
                }
            })

            val statusLabel = dataLineView.findViewById<TextView>(R.id.knowledgeStatus)
            statusLabel.text =
                Prefs.appContext(this).resources.getStringArray(R.array.ExpressKnowledgeStatus)[status]

            val numberLabel = dataLineView.findViewById<TextView>(R.id.questionsCount)
            numberLabel.text = expressHelper.getCount(status).toString()

            binding.knowledgeContainer.addView(dataLineView)
        }

        val timeSpent =
            Prefs.defaultPrefs(Prefs.appContext(this)).getInt("pref_express_time_spent", 0)
        val timeText = findViewById<TextView>(R.id.time)

        // timeSpent is treated as seconds. For example, 3725 becomes "1:02:05", and the wider text
        // gets wrap-content width and a right margin. Below one hour, 125 becomes "2:05".
        if (timeSpent >= 3600) {
            val params = timeText.layoutParams as LinearLayout.LayoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.rightMargin =
                Prefs.appContext(this).resources.getDimension(R.dimen.Common_More_Padding).toInt()
            timeText.layoutParams = params
            timeText.text = String.format(
                "%d:%02d:%02d", timeSpent / 3600, timeSpent % 3600 / 60,
                timeSpent % 60
            )
        } else {
            timeText.text =
                String.format(
                    "%d:%02d", timeSpent % 3600 / 60,
                    timeSpent % 60
                )
        }
    }

    // Sizes the line to the last saved count before it is animated to the current one
    private fun updateLine(lineView: View, status: Int) {
        // Both widths use the container width minus the side padding, so a full line equals all
        // questions.
        val anchorLayoutParams = lineView.layoutParams
        val sideMarginsSum = resources.getDimension(R.dimen.Common_Huge_Padding)
        // Multiplying before the integer division keeps precision. For example, with 960 px, 200
        // saved and 800 total: 960 * 200 / 800 = 240 px.
        anchorLayoutParams.width =
            ((binding.knowledgeContainer.width - sideMarginsSum).toInt() * readSavedValues()[3 - status]) / Constants.totalQuestions
        lineView.layoutParams = anchorLayoutParams
    }

    private fun updateLineProgress(lineView: View, status: Int) {
        val progressHelper = PieProgressHelper(Prefs.appContext(this), lineView)
        val sideMarginsSum = resources.getDimension(R.dimen.Common_Huge_Padding)
        val newWidth = binding.knowledgeContainer.width - sideMarginsSum
        // This uses the same scale as updateLine but in float and with the current count for this
        // status, so the animation ends where the next saved width will begin.
        val lineWidth = newWidth * expressHelper.getCount(status) / Constants.totalQuestions
        progressHelper.setWidth(lineWidth.toInt());
    }
}
