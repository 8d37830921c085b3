package app.core

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import ray.uk_test.R

/**
 * Express knowledge level of every question: 0 not studied, 1 weak (last answer wrong), 2 good
 * (answered right), 3 learned (right twice or more in a row). Levels are kept in the preferences
 * file "prefs_express_helper" under "level_<id>"; questions with no entry are at level 0.
 * Changes are held in memory until flush().
 */
class ExpressLevels private constructor() {
    private var prefs: SharedPreferences? = null
    private val levels = HashMap<Int, Int>()

    /**
     * Reads the stored levels the first time it is called.
     */
    fun init(context: Context) {
        synchronized(this) {
            if (prefs != null) return
            val p = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            for ((key, value) in p.all) {
                if (key.startsWith(KEY_PREFIX) && value is Int) {
                    key.removePrefix(KEY_PREFIX).toIntOrNull()?.let { levels[it] = value }
                }
            }
            prefs = p
        }
    }

    fun getTracker(context: Context): ExpressLevels {
        init(context)
        return this
    }

    fun levelOf(questionId: Int): Int = levels[questionId] ?: 0

    fun onRightAnswer(questionId: Int) {
        levels[questionId] = if (levelOf(questionId) < 2) 2 else 3
    }

    fun onWrongAnswer(questionId: Int) {
        levels[questionId] = 1
    }

    fun flush() {
        val editor = prefs?.edit() ?: return
        for ((id, level) in levels) {
            editor.putInt(KEY_PREFIX + id, level)
        }
        editor.apply()
    }

    fun reset(context: Context) {
        init(context)
        levels.clear()
        prefs?.edit()?.clear()?.apply()
    }

    /**
     * Number of questions at the level; level 0 counts every question not yet answered.
     */
    fun getCount(level: Int): Int =
        if (level == 0) maxOf(0, Constants.totalQuestions - levels.count { it.value > 0 })
        else levels.count { it.value == level }

    /**
     * Question ids at the level, taken from the loaded question set.
     */
    fun idsForLevel(level: Int): List<Int> = QuestionRepository.allIds().filter { levelOf(it) == level }

    /**
     * Share of the full score, where a learned question counts 3 and a good one 2 (0 to 1).
     */
    val progress: Float
        get() = (2 * getCount(2) + 3 * getCount(3)).toFloat() / (3 * Constants.totalQuestions)

    /**
     * Current counts in the order level 3, 2, 1, 0.
     */
    fun getSavedValues(): IntArray = intArrayOf(getCount(3), getCount(2), getCount(1), getCount(0))

    /**
     * A new array of level colours in the order level 3, 2, 1, 0.
     */
    fun getColors(context: Context): IntArray = intArrayOf(
        ContextCompat.getColor(context, R.color.statsPiePerfect),
        ContextCompat.getColor(context, R.color.mainBlue),
        ContextCompat.getColor(context, R.color.statsPieNormal),
        ContextCompat.getColor(context, R.color.ExpressGrey),
    )

    fun levelColor(context: Context, level: Int): Int = getColors(context)[3 - level]

    /**
     * Entry i is drawn in colors[i]. The chart stand-in draws a full pie, so holeRadius is not
     * applied.
     */
    fun setupChart(chart: PieChart, entries: MutableList<PieEntry>, colors: IntArray, holeRadius: Float) {
        val dataSet = PieDataSet(entries, "")
        dataSet.setColors(*colors)
        chart.setData(PieData(dataSet))
        chart.invalidate()
    }

    companion object {
        private const val PREFS_NAME = "prefs_express_helper"
        private const val KEY_PREFIX = "level_"

        val instance = ExpressLevels()

        @JvmStatic
        fun get(context: Context): ExpressLevels = instance.getTracker(context)

        fun create(context: Context): ExpressLevels = instance.getTracker(context)

        fun getInstance(context: Context): ExpressLevels = instance.getTracker(context)

        fun forContext(context: Context): ExpressLevels = instance.getTracker(context)

        /**
         * Reports that a question picture was opened.
         */
        fun trackImageClick() {
            try {
                AppAnalytics.reportEvent("Question image opened")
            } catch (e: Exception) {
                // Analytics may be switched off or not set up; the click itself goes on.
            }
        }
    }
}

typealias ProgressStorage = ExpressLevels
